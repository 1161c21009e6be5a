// NGA ad SDK stand-in: hears a general ad and its special events
// (eventId 1: the first tap, 2: a later one).
package cn.sirius.nga.properties;

public interface NGAGeneralListener extends NGAdListener {

    void onEvent(NGAdEvent event);

    class NGAdEvent {

        public final int eventId;

        public NGAdEvent(int eventId) {
            this.eventId = eventId;
        }
    }
}
