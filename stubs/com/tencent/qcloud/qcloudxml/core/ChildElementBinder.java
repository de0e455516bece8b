package com.tencent.qcloud.qcloudxml.core;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * Stand-in for the Tencent qcloud XML library (not served): reads one child element into a model.
 */
public interface ChildElementBinder<T> {
    void fromXml(XmlPullParser xpp, T object) throws IOException, XmlPullParserException;
}
