/*
 * Returns a new DataProducer on each call, so producer state is never shared.
 */
package app.speech.socket.producer;

public class ProducerFactory {
    public static FrameProducer create() {
        return new DataProducer();
    }
}
