package com.tencent.cos.xml.model.tag.pic;

import h.a0.d.b.a.a_2;
import h.a0.d.b.a.b_2;

import java.io.IOException;
import java.util.HashMap;

import n.g.a.c_2;

import org.xmlpull.v1.XmlPullParser;

public class QRCodePoint$$XmlAdapter implements b_2<QRCodePoint> {

  private HashMap<String, a_2<QRCodePoint>> childElementBinders = new HashMap<String, a_2<QRCodePoint>>();

  public QRCodePoint$$XmlAdapter() {
    childElementBinders.put("Point", new a_2<QRCodePoint>() {
      @Override
      public void fromXml(XmlPullParser xpp, QRCodePoint object)
              throws IOException, n.g.a.a_2 {

        // Moves from the Point start tag to its content; for an empty element this lands on the
        // end tag instead of text.
        xpp.next();
        object.point = xpp.getText();
      }
    });
  }

  @Override
  public QRCodePoint fromXml(XmlPullParser xpp)
          throws IOException, n.g.a.a_2 {
    QRCodePoint codePoint = new QRCodePoint();
    int eventType = xpp.getEventType();
    while (eventType != XmlPullParser.END_DOCUMENT) {
      switch (eventType) {
        case XmlPullParser.START_TAG:

          String rootListName = xpp.getName();
          a_2<QRCodePoint> rootListReader =
                  childElementBinders.get(rootListName);
          if (rootListReader != null) {
            rootListReader.fromXml(xpp, codePoint);
          }

          break;

        case XmlPullParser.END_TAG:
          // The child reader stops on the text event, so the following step reaches this closing
          // Point and returns.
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
  public void toXml(c_2 serializer, QRCodePoint object)
          throws IOException, n.g.a.a_2 {
    if (object == null) {
      return;
    }
    serializer.d("", "Point");
    serializer.d("", "Point");
    // String.valueOf turns a null point into the text "null".
    serializer.e(String.valueOf(object.point));
    serializer.f("", "Point");
    serializer.f("", "Point");
  }
}
