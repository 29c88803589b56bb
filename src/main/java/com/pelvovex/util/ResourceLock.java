/*
 * Reentrant lock for try-with-resources: obtain() locks and returns itself, close() unlocks.
 */
package com.pelvovex.util;

import java.util.concurrent.locks.ReentrantLock;

/** 继承ReentrantLock 为 AutoCloseable的实现 */
public final class ResourceLock extends ReentrantLock implements AutoCloseable {


  public ResourceLock obtain() {
    this.lock();
    return this;
  }

  @Override
  public void close() {
    this.unlock();
  }
}
