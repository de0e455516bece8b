package com.tencent.qcloud.qcloudxml.core;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;

/**
 * Stand-in for the Tencent qcloud XML library (not served): reads and writes one model type.
 */
public interface IXmlAdapter<T> {
    T fromXml(XmlPullParser xpp) throws IOException, XmlPullParserException;

    void toXml(XmlSerializer serializer, T object) throws IOException, XmlPullParserException;
}
