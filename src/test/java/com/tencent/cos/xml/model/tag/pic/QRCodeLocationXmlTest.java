/*
 * Round-trips a QRCodeLocation through QCloudXml using Android's XML serializer and pull parser.
 * Two points are written, the exact XML text is compared, and parsing that text back must give the
 * same two points in the same order.
 */
package com.tencent.cos.xml.model.tag.pic;

import static org.junit.Assert.assertEquals;

import android.util.Xml;

import com.tencent.qcloud.qcloudxml.core.QCloudXml;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

/** A QR code's location written to XML reads back as the same points. */
@RunWith(RobolectricTestRunner.class)
public class QRCodeLocationXmlTest {

    /**
     * Builds a point by setting its coordinate string field directly.
     */
    private static QRCodePoint point(String xy) {
        QRCodePoint p = new QRCodePoint();
        p.point = xy;
        return p;
    }

    @Test
    public void aWrittenLocationReadsBackWithItsPoints() throws Exception {
        QRCodeLocation location = new QRCodeLocation();
        location.points = new ArrayList<>(List.of(point("10,20"), point("30,40")));
        StringWriter out = new StringWriter();
        XmlSerializer serializer = Xml.newSerializer();
        serializer.setOutput(out);
        QCloudXml.toXml(serializer, location);
        // Without the flush the StringWriter may not yet hold the whole document.
        serializer.flush();
        // The element names are CodeLocation and Point, and no XML declaration is expected before
        // them.
        assertEquals("<CodeLocation><Point>10,20</Point><Point>30,40</Point></CodeLocation>", out.toString());

        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(out.toString()));
        QRCodeLocation read = QCloudXml.fromXml(parser, QRCodeLocation.class);
        // Two points read back proves that the list of repeated Point elements is rebuilt rather
        // than only the last point kept.
        assertEquals(2, read.points.size());
        assertEquals("10,20", read.points.get(0).point);
        assertEquals("30,40", read.points.get(1).point);
    }
}
