package com.tencent.qcloud.qcloudxml.core;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;

/**
 * Stand-in for the Tencent qcloud XML library (not served): reads or writes a model through its
 * generated adapter, the class named after the model with "$$XmlAdapter".
 */
public class QCloudXml {

    @SuppressWarnings("unchecked")
    private static <T> IXmlAdapter<T> adapterOf(Class<T> type) {
        try {
            return (IXmlAdapter<T>) Class.forName(type.getName() + "$$XmlAdapter").getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("no XML adapter for " + type.getName(), e);
        }
    }

    public static <T> T fromXml(XmlPullParser xpp, Class<T> type) throws IOException, XmlPullParserException {
        return adapterOf(type).fromXml(xpp);
    }

    @SuppressWarnings("unchecked")
    public static <T> void toXml(XmlSerializer serializer, T object) throws IOException, XmlPullParserException {
        adapterOf((Class<T>) object.getClass()).toXml(serializer, object);
    }
}
