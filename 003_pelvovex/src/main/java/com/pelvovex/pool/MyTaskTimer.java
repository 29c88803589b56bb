package com.pelvovex.pool;

import java.util.TimerTask;
import java.util.Vector;

/**
 * Runs over the shared pool every 5 seconds.
 */
class MyTaskTimer extends TimerTask {

	private Vector pool;

	MyTaskTimer(Vector pool) {
		this.pool = pool;
	}

	public void run() {
	}
}
