/*
 * Stand-in for AndroidQuick's EventCenter (the library is not served by any registry): an event code
 * with optional data, posted on EventBus and handed to onEventComing.
 */
package androidquick.ui.eventbus;

public class EventCenter<T> {

    private final int eventCode;
    private final T data;

    public EventCenter(int eventCode) {
        this(eventCode, null);
    }

    public EventCenter(int eventCode, T data) {
        this.eventCode = eventCode;
        this.data = data;
    }

    public int getEventCode() {
        return eventCode;
    }

    public T getData() {
        return data;
    }
}
