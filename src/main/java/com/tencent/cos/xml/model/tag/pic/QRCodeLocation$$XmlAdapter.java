/*
 * Reads and writes a CodeLocation XML element as a QRCodeLocation that holds a list of QRCodePoint
 * entries. Parsing looks up each start tag in a binder map keyed by element name, and the
 * CodeLocation binder hands each nested element to the QRCodePoint adapter through QCloudXml.
 * Writing emits the points in list order inside a single CodeLocation element.
 */
package com.tencent.cos.xml.model.tag.pic;

import com.tencent.qcloud.qcloudxml.core.ChildElementBinder;
import com.tencent.qcloud.qcloudxml.core.IXmlAdapter;
import com.tencent.qcloud.qcloudxml.core.QCloudXml;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class QRCodeLocation$$XmlAdapter implements IXmlAdapter<QRCodeLocation> {

  /**
   * Keyed by exact, case-sensitive element name. Only "CodeLocation" is registered, so start tags
   * with any other name are passed over.
   */
  private HashMap<String, ChildElementBinder<QRCodeLocation>> childElementBinders = new HashMap<String, ChildElementBinder<QRCodeLocation>>();

  public QRCodeLocation$$XmlAdapter() {
    childElementBinders.put("CodeLocation", new ChildElementBinder<QRCodeLocation>() {
      @Override
      public void fromXml(XmlPullParser xpp, QRCodeLocation object)
              throws IOException, XmlPullParserException {
        // Creates the list only when it is missing, so points are appended to any already read.
        if(object.points == null){
          object.points = new ArrayList<>();
        }
        int eventType = xpp.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
          switch (eventType) {
            // The first start tag seen is the CodeLocation tag this binder was entered on. That
            // tag and each later start tag are each parsed as one QRCodePoint, until the
            // CodeLocation end tag returns.
            case XmlPullParser.START_TAG:
              object.points.add(QCloudXml.fromXml(xpp, QRCodePoint.class));
              break;

            case XmlPullParser.END_TAG:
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
          throws IOException, XmlPullParserException {
    QRCodeLocation codeLocation = new QRCodeLocation();
    int eventType = xpp.getEventType();
    while (eventType != XmlPullParser.END_DOCUMENT) {
      switch (eventType) {
        case XmlPullParser.START_TAG:

          String rootListName = xpp.getName();
          ChildElementBinder<QRCodeLocation> rootListReader =
                  childElementBinders.get(rootListName);
          if (rootListReader != null) {
            rootListReader.fromXml(xpp, codeLocation);
          }

          break;

        case XmlPullParser.END_TAG:
          // End-tag names are matched case-insensitively, unlike the case-sensitive binder lookup.
          if ("CodeLocation".equalsIgnoreCase(xpp.getName())) {
            return codeLocation;
          }
          break;
      }

      eventType = xpp.next();
    }

    // If the document ends before a CodeLocation end tag, whatever was read so far is returned.
    return codeLocation;
  }

  @Override
  public void toXml(XmlSerializer serializer, QRCodeLocation object)
          throws IOException, XmlPullParserException {
    if (object == null) {
      return;
    }
    serializer.startTag("", "CodeLocation");
    // A null list yields an empty CodeLocation element, while a null object writes nothing at all.
    if (object.points != null) {
      for(int i = 0; i < object.points.size(); i++) {
        QCloudXml.toXml(serializer, object.points.get(i));
      }
    }
    serializer.endTag("", "CodeLocation");
  }
}
