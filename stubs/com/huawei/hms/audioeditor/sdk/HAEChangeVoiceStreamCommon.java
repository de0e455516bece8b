// Stand-in for the Huawei audio editor SDK's streaming voice changer
// (com.huawei.hms.audioeditor.sdk.HAEChangeVoiceStreamCommon): changeVoiceType, setAudioFormat,
// applyPcmData, release. The PCM is changed for real with plain DSP, per type:
//   NORMAL     unchanged
//   SEASONED   pitch down (x0.75)             MALE     pitch down (x0.84)
//   FEMALE     pitch up (x1.26)               CUTE     pitch up (x1.5)
//   CARTOON    pitch up (x1.8)                MONSTER  pitch down (x0.55) and soft saturation
//   ROBOTS     ring modulation (40 Hz) through a short metallic comb
//   TRILL      tremolo (7 Hz, depth 0.6)      MIX      reverb (4 combs, 2 all-passes)
//   WAR        pitch down (x0.85) with a 160 ms echo
//   CYBERPUNK  bit crushing (6 bits) and sample-and-hold decimation (x3)
//   SYNTH      soft clipping mixed with a 220 Hz ring modulation
// Pitch is changed by resampling (linear interpolation), so a raised voice is also shorter.
// State (resampler position, delay lines, oscillator phases) carries over between calls, so a
// stream can be fed in pieces of any size (whole frames).
package com.huawei.hms.audioeditor.sdk;

public final class HAEChangeVoiceStreamCommon {
    private VoiceTypeCommon type = VoiceTypeCommon.NORMAL;
    private int channels = 1;
    private int sampleRate = 16000;
    private Channel[] state;

    public HAEChangeVoiceStreamCommon() {
        reset();
    }

    public void changeVoiceType(VoiceTypeCommon voiceType) {
        this.type = voiceType == null ? VoiceTypeCommon.NORMAL : voiceType;
        reset();
    }

    /** 16-bit PCM, 1 or 2 channels, 8000..48000 Hz. */
    public int setAudioFormat(int bitDepth, int channelCount, int sampleRate) {
        if (bitDepth != 16 || channelCount < 1 || channelCount > 2 || sampleRate < 8000 || sampleRate > 48000) {
            return HAEErrorCode.FAIL_UNSUPPORTED_FORMAT;
        }
        this.channels = channelCount;
        this.sampleRate = sampleRate;
        reset();
        return HAEErrorCode.SUCCESS;
    }

    /** Interleaved 16-bit little-endian PCM in, changed PCM of the same format out (may differ in length). */
    public byte[] applyPcmData(byte[] pcm) {
        if (pcm == null) {
            return new byte[0];
        }
        int frames = pcm.length / (2 * channels);
        float[][] out = new float[channels][];
        for (int c = 0; c < channels; c++) {
            float[] in = new float[frames];
            for (int i = 0; i < frames; i++) {
                int at = 2 * (i * channels + c);
                in[i] = (short) ((pcm[at] & 0xff) | (pcm[at + 1] << 8)) / 32768f;
            }
            out[c] = state[c].process(in);
        }
        int outFrames = out[0].length;
        for (int c = 1; c < channels; c++) {
            outFrames = Math.min(outFrames, out[c].length);
        }
        byte[] result = new byte[outFrames * channels * 2];
        for (int i = 0; i < outFrames; i++) {
            for (int c = 0; c < channels; c++) {
                int v = Math.round(out[c][i] * 32767f);
                v = Math.max(-32768, Math.min(32767, v));
                int at = 2 * (i * channels + c);
                result[at] = (byte) v;
                result[at + 1] = (byte) (v >> 8);
            }
        }
        return result;
    }

    public void release() {
        reset();
    }

    private void reset() {
        state = new Channel[channels];
        for (int c = 0; c < channels; c++) {
            state[c] = new Channel();
        }
    }

    private double pitchFactor() {
        switch (type) {
            case SEASONED:
                return 0.75;
            case MALE:
                return 0.84;
            case FEMALE:
                return 1.26;
            case CUTE:
                return 1.5;
            case CARTOON:
                return 1.8;
            case MONSTER:
                return 0.55;
            case WAR:
                return 0.85;
            default:
                return 1.0;
        }
    }

    /** One channel's effect chain and its state. */
    private final class Channel {
        // resampler
        private float[] pending = new float[0];
        private double readPos;
        private float lowpass;
        // oscillators
        private double phase;
        private double phase2;
        // delay lines
        private final float[][] combs;
        private final int[] combAt;
        private final float[][] allpasses;
        private final int[] allpassAt;
        private final float[] echo;
        private int echoAt;
        // sample-and-hold
        private float held;
        private int holdCount;

        Channel() {
            int[] combMs10 = {297, 371, 411, 437};
            combs = new float[4][];
            for (int i = 0; i < 4; i++) {
                combs[i] = new float[Math.max(1, sampleRate * combMs10[i] / 10000)];
            }
            combAt = new int[4];
            allpasses = new float[][]{new float[Math.max(1, sampleRate * 5 / 1000)], new float[Math.max(1, sampleRate * 17 / 10000)]};
            allpassAt = new int[2];
            int echoMs = type == VoiceTypeCommon.ROBOTS ? 8 : 160;
            echo = new float[Math.max(1, sampleRate * echoMs / 1000)];
        }

        float[] process(float[] in) {
            float[] x = resample(in);
            switch (type) {
                case MONSTER:
                    for (int i = 0; i < x.length; i++) {
                        x[i] = (float) Math.tanh(2.5 * x[i]) * 0.8f;
                    }
                    break;
                case ROBOTS:
                    for (int i = 0; i < x.length; i++) {
                        float ring = x[i] * (float) Math.sin(phase);
                        phase = advance(phase, 40);
                        x[i] = 0.6f * (ring + echo(ring, 0.55f));
                    }
                    break;
                case TRILL:
                    for (int i = 0; i < x.length; i++) {
                        float gain = 1f - 0.6f * (0.5f + 0.5f * (float) Math.sin(phase));
                        phase = advance(phase, 7);
                        x[i] *= gain;
                    }
                    break;
                case MIX:
                    for (int i = 0; i < x.length; i++) {
                        x[i] = 0.75f * x[i] + 0.35f * reverb(x[i]);
                    }
                    break;
                case WAR:
                    for (int i = 0; i < x.length; i++) {
                        x[i] = 0.7f * x[i] + 0.5f * echo(x[i], 0.45f);
                    }
                    break;
                case CYBERPUNK:
                    for (int i = 0; i < x.length; i++) {
                        if (holdCount++ % 3 == 0) {
                            held = Math.round(x[i] * 32f) / 32f;
                        }
                        x[i] = held;
                    }
                    break;
                case SYNTH:
                    for (int i = 0; i < x.length; i++) {
                        float clipped = (float) Math.tanh(4 * x[i]) * 0.6f;
                        float ring = x[i] * (float) Math.sin(phase2);
                        phase2 = advance(phase2, 220);
                        x[i] = 0.6f * clipped + 0.6f * ring;
                    }
                    break;
                default:
                    break;
            }
            return x;
        }

        private double advance(double p, double hz) {
            p += 2 * Math.PI * hz / sampleRate;
            return p > 2 * Math.PI ? p - 2 * Math.PI : p;
        }

        /** Feedback delay (comb): returns the delayed signal and feeds input + feedback back in. */
        private float echo(float input, float feedback) {
            float delayed = echo[echoAt];
            echo[echoAt] = input + delayed * feedback;
            echoAt = (echoAt + 1) % echo.length;
            return delayed;
        }

        private float reverb(float input) {
            float sum = 0;
            for (int i = 0; i < combs.length; i++) {
                float[] line = combs[i];
                float delayed = line[combAt[i]];
                line[combAt[i]] = input + delayed * 0.78f;
                combAt[i] = (combAt[i] + 1) % line.length;
                sum += delayed;
            }
            float y = sum / combs.length;
            for (int i = 0; i < allpasses.length; i++) {
                float[] line = allpasses[i];
                float delayed = line[allpassAt[i]];
                float out = -0.5f * y + delayed;
                line[allpassAt[i]] = y + 0.5f * out;
                allpassAt[i] = (allpassAt[i] + 1) % line.length;
                y = out;
            }
            return y;
        }

        /** Linear-interpolation resampler by pitchFactor(); input above the new Nyquist is damped first. */
        private float[] resample(float[] in) {
            double factor = pitchFactor();
            if (factor == 1.0) {
                return in.clone();
            }
            float[] buf = new float[pending.length + in.length];
            System.arraycopy(pending, 0, buf, 0, pending.length);
            float alpha = (float) Math.min(1.0, 1.0 / factor);
            for (int i = 0; i < in.length; i++) {
                lowpass += alpha * (in[i] - lowpass);
                buf[pending.length + i] = factor > 1.0 ? lowpass : in[i];
            }
            int count = 0;
            if (buf.length > 1 && readPos < buf.length - 1) {
                count = (int) Math.ceil((buf.length - 1 - readPos) / factor);
            }
            float[] out = new float[Math.max(0, count)];
            for (int o = 0; o < out.length; o++) {
                int i = (int) readPos;
                float frac = (float) (readPos - i);
                out[o] = buf[i] + frac * (buf[i + 1] - buf[i]);
                readPos += factor;
            }
            int consumed = Math.min((int) readPos, buf.length);
            pending = java.util.Arrays.copyOfRange(buf, consumed, buf.length);
            readPos -= consumed;
            return out;
        }
    }
}
