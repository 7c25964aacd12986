/*
 * Wraps poll, clear and offer in one lock, so the duplicate check and the add in offer happen as
 * one step for threads that go through these methods. contains is final and not overridden, so it
 * does not take the lock, and the public queue field also bypasses the lock.
 */
package app.util.queue;

/**
 * SynchronizedUniqueQueue
 * 同步队列
 */

public class SynchronizedUniqueQueue extends UniqueQueue {
    public final Object lock = new Object();
    @Override
    public Object poll (){
        synchronized (lock) {
            return super.poll() ;
        }
    }
    @Override
    public void clear (){
        synchronized (lock) {
            super.clear();
        }
    }

    @Override
    public boolean offer( Object object){
        synchronized (lock) {
            return super.offer(object);
        }
    }
}
