package com.tencent.cos.xml.model.tag.pic;

import java.util.List;

/**
 * Stand-in for the Tencent COS SDK model (not served): where a QR code lies in a picture.
 */
public class QRCodeLocation {
    public List<QRCodePoint> points;
}
