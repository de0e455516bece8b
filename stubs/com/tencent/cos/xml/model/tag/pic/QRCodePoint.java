package com.tencent.cos.xml.model.tag.pic;

/**
 * Stand-in for the Tencent COS SDK model (not served): one corner point of a QR code.
 */
public class QRCodePoint {
    public String point;
}
