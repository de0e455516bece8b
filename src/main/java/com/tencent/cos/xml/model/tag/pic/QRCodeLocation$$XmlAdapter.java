package com.tencent.cos.xml.model.tag.pic;

import h.a0.d.b.a.a_2;
import h.a0.d.b.a.b_2;
import h.a0.d.b.a.c_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

/**
 * Reads and writes the CodeLocation element, collecting each child as a QRCodePoint in document
 * order.
 */
public class QRCodeLocation$$XmlAdapter implements b_2<QRCodeLocation> {

  private HashMap<String, a_2<QRCodeLocation>> childElementBinders = new HashMap<String, a_2<QRCodeLocation>>();

  public QRCodeLocation$$XmlAdapter() {
    childElementBinders.put("CodeLocation", new a_2<QRCodeLocation>() {
      @Override
      public void fromXml(XmlPullParser xpp, QRCodeLocation object)
              throws IOException, n.g.a.a_2 {
        // Created only when absent, so a second CodeLocation element appends to the points already
        // read.
        if(object.points == null){
          object.points = new ArrayList<>();
        }
        int eventType = xpp.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
          switch (eventType) {
            case XmlPullParser.START_TAG:
              object.points.add(c_2.c(xpp, QRCodePoint.class));
              break;

            case XmlPullParser.END_TAG:
              // Stops on the first closing CodeLocation without advancing; the caller's loop then
              // moves past it.
              if ("CodeLocation".equalsIgnoreCase(xpp.getName())) {
                return;
              }
              break;
          }
          eventType = xpp.next();
        }
      }
    });
  }

  @Override
  public QRCodeLocation fromXml(XmlPullParser xpp)
          throws IOException, n.g.a.a_2 {
    QRCodeLocation codeLocation = new QRCodeLocation();
    int eventType = xpp.getEventType();
    while (eventType != XmlPullParser.END_DOCUMENT) {
      switch (eventType) {
        case XmlPullParser.START_TAG:

          String rootListName = xpp.getName();
          a_2<QRCodeLocation> rootListReader =
                  childElementBinders.get(rootListName);
          // Unrecognised child elements are skipped.
          if (rootListReader != null) {
            rootListReader.fromXml(xpp, codeLocation);
          }

          break;

        case XmlPullParser.END_TAG:
          if ("CodeLocation".equalsIgnoreCase(xpp.getName())) {
            return codeLocation;
          }
          break;
      }

      eventType = xpp.next();
    }

    // Input that ends early returns what was read so far; points stays null if no CodeLocation was
    // seen.
    return codeLocation;
  }

  @Override
  public void toXml(n.g.a.c_2 serializer, QRCodeLocation object)
          throws IOException, n.g.a.a_2 {
    if (object == null) {
      return;
    }
    serializer.d("", "CodeLocation");
    serializer.d("", "CodeLocation");
    if (object.points != null) {
      for(int i = 0; i < object.points.size(); i++) {
        c_2.f(serializer, object.points.get(i));
      }
    }
    serializer.f("", "CodeLocation");
    serializer.f("", "CodeLocation");
  }
}
