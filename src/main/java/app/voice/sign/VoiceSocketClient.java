package app.voice.sign;

import java.net.URI;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;

public abstract class VoiceSocketClient extends WebSocketClient {
    public VoiceSocketClient(URI serverUri) {

        // Each client gets its own new Draft_6455 instance; none is shared.
        super(serverUri, new Draft_6455());
    }
}
