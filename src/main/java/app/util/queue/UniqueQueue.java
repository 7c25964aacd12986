/*
 * A FIFO queue that refuses duplicates. offer returns false when an equal element, by equals, is
 * already queued; otherwise it appends at the tail. poll takes from the head and returns null when
 * the queue is empty. contains scans the whole list, so each offer costs time in proportion to the
 * queue's length.
 */
package app.util.queue;

import java.util.LinkedList;

/**
 * UniqueQueue
 * 非同步队列
 */

public abstract class UniqueQueue {
    public final LinkedList queue = new LinkedList<>() ;

    public Object poll(){
        return queue.poll();
    }

    public void clear(){
        queue.clear();
    }

    public final boolean contains(Object object){
        return queue.contains(object);
    }

    public boolean offer( Object object){
        if ( contains(object)) {
            return false;
        }
        return queue.add(object);
    }
}
