/*
 * Runs recorded events on its own daemon thread, which starts as soon as the queue is built.
 * Producers call putMsg, which blocks while the fair 1024-slot queue is full, and run takes events
 * one at a time and performs them with the pass number given at construction. shutdown ends the
 * loop by clearing the run flag and queuing a no-op Ctrl event that wakes a blocked take. flush
 * also runs whatever is still queued and then waits for the thread to end.
 */
package calvarel.simulator;

import java.util.ArrayList;
import java.util.concurrent.ArrayBlockingQueue;

import calvarel.events.Event;

public class EventQueue extends Thread {
	private ArrayBlockingQueue<Event> queue_ = null;
	/**
	 * Volatile because callers write these flags on their own threads while the worker thread
	 * reads them.
	 */
	private volatile boolean run_ = true, flush_ = false;
	private int pass_ = 0;
	
	public EventQueue(String name, int pass) {
		this.queue_ = new ArrayBlockingQueue<Event>(1024, true);
		this.pass_ = pass;
		this.setName(name);
		this.setDaemon(true);
		this.start();
	}

	/**
	 * Synchronized so that producers enqueue one at a time; a null event, or any event after
	 * shutdown, returns false without being queued.
	 */
	public synchronized boolean putMsg(Event msg) {
		if (run_ && msg != null) {
			try {
				queue_.put(msg);
			} catch (InterruptedException e) {
				e.printStackTrace();
				return false;
			}
			return true;
		} else {
			if (msg != null)
				System.err.println("The queue has already been stopped, msg ignored");
			else 
				System.err.println("The queue has already been stopped, or null msg arrived");
			return false;
		}
	}

	@Override
	public void run() {

		// The flag is checked only between events, so after shutdown the worker still performs the
		// one event it has taken.
		while (run_) {
			try {
				Event event = queue_.take();
				performEvent(event);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			
			// Without flush, events still queued when the loop ends are dropped; with flush they
			// are drained and run in order, the Ctrl sentinel included.
			if (flush_ && queue_.size() > 0) {
				ArrayList<Event> eventList = new ArrayList<Event>();
				queue_.drainTo(eventList);
				
				for (Event e : eventList) {
					performEvent(e);
				}
			}
		}
	}
	
	private void performEvent(Event event) {
		try {
			event.performEvent(pass_);
		} catch (Exception e) {
			System.err.println("----[EVENT BUG]----");
			System.err.println(event.toString());
			e.printStackTrace();
			System.err.println("-----------------------------");
		}
		// Progress advances for every recorded event but not for the shutdown sentinel, so the test
		// window, sized for two passes over the file's lines, ends at 100 %. It must already exist.
		if (!"Ctrl".equals(event.getEventType())) {
			Player.getInstance().getTestWindow().incProgress();
		}
	}
	
	public void flush() {
		flush_ = true;
		shutdown();
		try {
			// Join is skipped on the worker itself, because a thread that waits for its own end
			// would block forever.
			if (Thread.currentThread() != this) {
			 this.join();
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
	public void shutdown() {
		try {
			// Clearing the flag first makes putMsg refuse new events before the sentinel is
			// queued.
			run_ = false;
			// Blocks if the queue is full until the worker frees a slot.
			queue_.put(new Event() {
				@Override
				public String exportEvent() {
					return "CtrlEventShutdown";
				}
				
				@Override
				public String getEventType() {
					return "Ctrl";
				}

				@Override
				public int getIndex() {
					return 0;
				}

				@Override
				public void performEvent(int pass) {}
			 });
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
