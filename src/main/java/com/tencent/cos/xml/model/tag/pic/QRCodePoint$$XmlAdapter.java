/*
 * Reads and writes a Point XML element as a QRCodePoint whose only content is the element's text.
 * Parsing walks the events, lets the "Point" binder capture the text, and stops at the Point end
 * tag. Writing emits one Point element holding that text.
 */
package com.tencent.cos.xml.model.tag.pic;

import com.tencent.qcloud.qcloudxml.core.ChildElementBinder;
import com.tencent.qcloud.qcloudxml.core.IXmlAdapter;

import java.io.IOException;
import java.util.HashMap;

import org.xmlpull.v1.XmlSerializer;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class QRCodePoint$$XmlAdapter implements IXmlAdapter<QRCodePoint> {

  private HashMap<String, ChildElementBinder<QRCodePoint>> childElementBinders = new HashMap<String, ChildElementBinder<QRCodePoint>>();

  public QRCodePoint$$XmlAdapter() {
    childElementBinders.put("Point", new ChildElementBinder<QRCodePoint>() {
      @Override
      public void fromXml(XmlPullParser xpp, QRCodePoint object)
              throws IOException, XmlPullParserException {

        // Moves from the Point start tag to its text event. The caller's following xpp.next() then
        // reaches the Point end tag, which ends the loop.
        xpp.next();
        object.point = xpp.getText();
      }
    });
  }

  @Override
  public QRCodePoint fromXml(XmlPullParser xpp)
          throws IOException, XmlPullParserException {
    QRCodePoint codePoint = new QRCodePoint();
    int eventType = xpp.getEventType();
    while (eventType != XmlPullParser.END_DOCUMENT) {
      switch (eventType) {
        case XmlPullParser.START_TAG:

          String rootListName = xpp.getName();
          ChildElementBinder<QRCodePoint> rootListReader =
                  childElementBinders.get(rootListName);
          if (rootListReader != null) {
            rootListReader.fromXml(xpp, codePoint);
          }

          break;

        case XmlPullParser.END_TAG:
          // Matches the end tag case-insensitively, whereas the binder lookup by name is
          // case-sensitive.
          if ("Point".equalsIgnoreCase(xpp.getName())) {
            return codePoint;
          }
          break;
      }

      eventType = xpp.next();
    }

    return codePoint;
  }

  @Override
  public void toXml(XmlSerializer serializer, QRCodePoint object)
          throws IOException, XmlPullParserException {
    if (object == null) {
      return;
    }
    serializer.startTag("", "Point");
    // String.valueOf writes a null point as the text "null".
    serializer.text(String.valueOf(object.point));
    serializer.endTag("", "Point");
  }
}
