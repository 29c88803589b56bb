package com.pelvovex.pool;

import java.util.Iterator;
import java.util.TimerTask;
import java.util.Vector;

/**
 * Runs over its pool every 5 seconds and keeps in it only the pooled (not direct)
 * wrappers whose physical connection is still open.
 */
class MyTaskTimer extends TimerTask {

	private Vector pool;

	MyTaskTimer(Vector pool) {
		this.pool = pool;
	}

	public void run() {
		if (pool == null) {
			return;
		}
		synchronized (pool) {
			Iterator it = pool.iterator();
			while (it.hasNext()) {
				Object o = it.next();
				if (o instanceof ConnectionWrapper) {
					ConnectionWrapper cw = (ConnectionWrapper) o;
					if (cw.getIsDirect() || cw.isClosed()) {
						it.remove();
					}
				}
			}
		}
	}
}
