package app.voice.sign;

import java.net.URI;

import n.c.f.a_2;
import n.c.g.b_2;

public class VoiceSocketClient extends a_2 {
    public VoiceSocketClient(URI serverUri) {

        // Each client gets its own new b_2 instance; none is shared.
        super(serverUri, new b_2());
    }
}
