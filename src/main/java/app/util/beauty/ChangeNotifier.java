package app.util.beauty;

import java.util.Observable;

public class ChangeNotifier extends Observable {

    /**
     * Marks this object as changed, then notifies all observers.
     */
    @Override
    public void notifyObservers() {
        // Observable ignores notifyObservers unless the changed flag is set, so it is set first
        // and every call notifies.
        super.setChanged();
        super.notifyObservers();
    }

    /**
     * Marks this object as changed, then notifies all observers with the given argument.
     */
    @Override
    public synchronized void notifyObservers(Object arg) {
        super.setChanged();
        super.notifyObservers(arg);
    }

    @Override
    public synchronized void setChanged() {
        // Widens the protected Observable method to public so callers can mark a change without
        // notifying.
        super.setChanged();
    }
}
