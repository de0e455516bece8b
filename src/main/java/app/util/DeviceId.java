/*
 * Produces a device identifier by trying several sources in a fixed order and saving the first
 * non-empty result through AppManager's prefs. getDeviceId drives the chain: the cached id, the
 * stored OAID, an IMEI from getImei, the hash from getOnlyId, and finally getAndroidIdOrTime.
 * getImei takes IMEIs from getAllImeis, which merges the standard TelephonyManager with four
 * reflection-based dual-SIM probes, each filtered by isValidImei. getOnlyId and the two UUID
 * builders combine Android ID, serial number and Build fields, and md5Hex folds the result into 32
 * hex characters. Until AppUtils reports privacy agreement, getDeviceId returns only the stored
 * OAID or an empty string.
 */
package app.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import app.base.AppManager;

import com.blankj.utilcode.util.DeviceUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.UUID;

import static app.util.AppUtils.isEmpty2;

/**
 * Holds only static helpers with no fields of its own; the persisted values live in AppManager's
 * prefs, under the device id, "APP_OA_ID" and "IPV6" keys.
 */
public class DeviceId {
    /**
     * Reads both slot IMEIs through a hidden getDeviceIdGemini(int) method, looked up by
     * reflection on TelephonyManager. Returns null, not an empty list, when the hidden class or
     * method is absent or either call fails. Otherwise it returns a list of zero to two valid
     * IMEIs.
     */
    public static List<String> getGeminiImeis(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            Class<?> phone = Class.forName("com.android.internal.telephony.Phone");
            Field field = null;
            // The slot indices default to 0 and 1, and the hidden Phone constants override them
            // when present. If only the first lookup succeeds, the catch resets both slots to
            // their defaults.
            Integer sim_1 = 0, sim_2 = 1;
            try {
                field = phone.getField("GEMINI_SIM_1");
                field.setAccessible(true);
                sim_1 = (Integer) field.get(null);
                field = phone.getField("GEMINI_SIM_2");
                field.setAccessible(true);
                sim_2 = (Integer) field.get(null);
            } catch (Exception e) {
                sim_1 = 0;
                sim_2 = 1;
            }
            // getDeclaredMethod finds only methods declared on TelephonyManager itself; a
            // NoSuchMethodException here leaves through the outer catch with null.
            Method method = TelephonyManager.class.getDeclaredMethod("getDeviceIdGemini", int.class);
            String imei1 = (String) method.invoke(telephonyManager, sim_1);
            // A null IMEI throws at trim, which ends the whole probe with null and discards the
            // other slot as well.
            imei1 = imei1.trim();
            String imei2 = (String) method.invoke(telephonyManager, sim_2);
            imei2 = imei2.trim();

            List<String> imeis = new ArrayList<>();
            // Each slot is kept only if isValidImei accepts it. Duplicates between the two slots
            // are not removed here; getAllImeis does that later.
            if (isValidImei(imei1)) {
                imeis.add(imei1);
            }

            if (isValidImei(imei2)) {
                imeis.add(imei2);
            }
            return imeis;
        } catch (Exception exception) {
            return null;
        }
    }

    /**
     * Resolves the slots the same way as getGeminiImeis, but asks TelephonyManager.getDefault(int)
     * for a per-slot manager and reads each one's getDeviceId. Any missing method, null manager or
     * null id returns null.
     */
    public static List<String> getDualSimImeis(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            Class<?> phone = Class.forName("com.android.internal.telephony.Phone");
            Field field = null;
            Integer sim_1 = 0, sim_2 = 1;
            try {
                field = phone.getField("GEMINI_SIM_1");
                field.setAccessible(true);
                sim_1 = (Integer) field.get(null);
                field = phone.getField("GEMINI_SIM_2");
                field.setAccessible(true);
                sim_2 = (Integer) field.get(null);
            } catch (Exception e) {
                sim_1 = 0;
                sim_2 = 1;
            }
            // Method.invoke ignores the receiver when the method is static, so passing the default
            // manager here has no effect on which slot is returned.
            Method method = TelephonyManager.class.getMethod("getDefault", int.class);
            TelephonyManager tm1 = (TelephonyManager)
                    method.invoke(telephonyManager, sim_1);
            TelephonyManager tm2 = (TelephonyManager)
                    method.invoke(telephonyManager, sim_2);
            String imei1 = tm1.getDeviceId().trim();
            String imei2 = tm2.getDeviceId().trim();
            List<String> imeis = new ArrayList<>();
            if (isValidImei(imei1)) {
                imeis.add(imei1);
            }
            if (isValidImei(imei2)) {
                imeis.add(imei2);
            }
            return imeis;
        } catch (Exception exception) {
            return null;
        }
    }

    /**
     * Uses the "phone_msim" system service and the getDeviceId(int) method of
     * MSimTelephonyManager, with fixed slots 0 and 1. Returns null if the class, service or method
     * is unavailable or any call throws.
     */
    public static List<String> getMsimImeis(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            Class<?> MSim = Class.forName("android.telephony.MSimTelephonyManager");
            Object MSimObject = context.getSystemService("phone_msim");
            Integer sim_1 = 0, sim_2 = 1;
            Method method = MSim.getMethod("getDeviceId", int.class);
            String imei1 = ((String) method.invoke(MSimObject, sim_1)).trim();
            String imei2 = ((String) method.invoke(MSimObject, sim_2)).trim();
            List<String> imeis = new ArrayList<>();
            if (isValidImei(imei1)) {
                imeis.add(imei1);
            }
            if (isValidImei(imei2)) {
                imeis.add(imei2);
            }
            return imeis;
        } catch (Exception exception) {
            return null;
        }
    }

    /**
     * Asks PhoneFactory.getServiceName("phone", 1) for the name of the second slot's telephony
     * service. It then reads the default service's id as the first IMEI and that named service's
     * id as the second.
     */
    public static List<String> getServiceNameImeis(Context context) {
        try {
            Class phoneFactory = Class.forName("com.android.internal.telephony.PhoneFactory");
            //获取phoneFactory的getServiceName()方法
            Method getServiceName = phoneFactory.getMethod("getServiceName", String.class, int.class);
            //执行方法，获取结果
            String simID1 = (String) getServiceName.invoke(phoneFactory, Context.TELEPHONY_SERVICE, 1);
            String imei1 = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId().trim();
            // getSystemService yields null for an unrecognised name, so an unknown service name
            // ends the probe here with null through the catch.
            String imei2 = ((TelephonyManager) context.getSystemService(simID1)).getDeviceId().trim();
            List<String> imeis = new ArrayList<>();
            if (isValidImei(imei1)) {
                imeis.add(imei1);
            }
            if (isValidImei(imei2)) {
                imeis.add(imei2);
            }
            return imeis;
        } catch (Exception exception) {
            return null;
        }
    }

    /**
     * Accepts lengths 11 to 19 inclusive, unless the string is one repeated character; for
     * example, 15 zeros are rejected while 15 mixed digits pass. The length is taken on the string
     * as given and the repetition test on its trimmed form. A null argument throws.
     */
    public static Boolean isValidImei(String imei) {
        Integer length = imei.length();
        if (length > 10 && length < 20 && !isAllSameChar(imei.trim())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Compares every character with the first and stops at the first mismatch: "777" gives true,
     * and "778" gives false at index 2. The empty string gives true, because the loop never runs.
     */
    public static Boolean isAllSameChar(String orgin) {
//        判断字符串是否全都相同
        String testStr = "0";
        Boolean isAllsame = true;
        if (orgin.length() > 0) {
            testStr = String.valueOf(orgin.charAt(0));
        }
        for (int i = 0; i < orgin.length(); i++) {
            if (testStr.equals(String.valueOf(orgin.charAt(i)))) {
                continue;
            } else {
                isAllsame = false;
                break;
            }
        }
        return isAllsame;
    }

    /**
     * Returns "" before privacy agreement. Otherwise it returns an Android ID if one can be read,
     * or a time-based value that differs on each call.
     */
    public static String getAndroidIdOrTime(Context context) {
        if (!AppUtils.isPrivacyAgreed()) {
            return "";
        }
        String androidId = DeviceUtils.getAndroidID();
        // The Settings lookup is tried only when utilcode's DeviceUtils yields an empty id; if
        // that lookup throws, the id stays empty.
        if (isEmpty2(androidId)) {
            try {
                androidId = Settings.System.getString(context.getContentResolver(), Settings.System.ANDROID_ID);
            } catch (Exception e) {
            }
        }

        if (isEmpty2(androidId)) {
            try {
                Random random = new Random();
                // The random suffix in 0..9999 separates two calls made in the same millisecond,
                // giving values shaped like "<millis>_4821".
                androidId = System.currentTimeMillis() + "_" + random.nextInt(10000);
                if (!isEmpty2(androidId)) {
                    return androidId;
                }
            } catch (Exception e) {
            }
            return "";
        }
        return androidId;
    }

    /**
     * After the privacy gates, the order is: cached id, stored OAID, getImei, getOnlyId,
     * getAndroidIdOrTime, then the literal "000000". Whatever wins is saved through saveDeviceId
     * on the same prefs object the first step reads, so a time-based or random fallback is kept
     * rather than regenerated.
     */
    public static String getDeviceId(Context context) {
        // This is read before the privacy checks but used only after them.
        String deviceId = AppManager.getInstance().getPrefs().getDeviceId();

        // Before agreement, channels that AppUtils does not report as supported still get the
        // stored OAID; all others get "" from the next check. Nothing is saved in either case.
        if (!AppUtils.isSupportedChannel()&&!AppUtils.isPrivacyAgreed()){
            return AppManager.getInstance().getPrefs().getForeverString("APP_OA_ID");
        }

        if (!AppUtils.isPrivacyAgreed()) {
            return "";
        }

        if (isEmpty2(deviceId)) {
            deviceId = AppManager.getInstance().getPrefs().getForeverString("APP_OA_ID");
        }

        if (isEmpty2(deviceId)) {
            deviceId = getImei(context);
        }

        if (isEmpty2(deviceId)) {
            deviceId = AppUtils.isPrivacyAgreed() ? "" : DeviceUtils.getAndroidID();
        }

        if (isEmpty2(deviceId)) {
            deviceId = getOnlyId(context);
        }

        if (isEmpty2(deviceId)) {
            deviceId = getAndroidIdOrTime(context);
        }

        Log.d("getDeviceIDAll", (deviceId) + "");
        // Last resort, so that a value is still saved when every source above came back empty by
        // isEmpty2.
        if (isEmpty2(deviceId)) {
            deviceId = "000000";
        }
        AppManager.getInstance().getPrefs().saveDeviceId(deviceId);
        return (deviceId) + "";
    }

    /**
     * Returns the first non-empty IMEI from getAllImeis. Failing that, it returns the default
     * TelephonyManager id if READ_PHONE_STATE is granted, null if the permission is denied or the
     * id is null, and "" if anything throws.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        try {
            List<String> twoImeis = getAllImeis(context);
            if (!AppUtils.isEmpty2(twoImeis) && twoImeis.size() > 0) {
                for (String imei : twoImeis) {
                    if (!AppUtils.isEmpty2(imei)) return imei;
                }
            }
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return null;
            }

            // getDeviceId is called twice; this check only decides between returning null and the
            // second call's value.
            if (telephonyManager.getDeviceId() == null) {
                return null;
            }
            return telephonyManager.getDeviceId();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns the cached "IPV6" pref when it is non-empty. Otherwise it joins every non-loopback
     * IPv6 address of every interface with commas, strips the trailing comma and caches the
     * result. With no such address, lastIndexOf gives -1 and substring throws; the exception is
     * only printed, the pref value is returned as read, nothing is cached, and the scan repeats on
     * the next call.
     */
    public static String getIpv6Address() {
        String ipv6 = AppManager.getInstance().getPrefs().getString("IPV6");
        if (isEmpty2(ipv6)) {
            try {
                Enumeration e1 = NetworkInterface.getNetworkInterfaces();
                StringBuilder stringBuilder = new StringBuilder();
                while (e1.hasMoreElements()) {
                    NetworkInterface ni = (NetworkInterface) e1.nextElement();
                    Enumeration ee = ni.getInetAddresses();
                    while (ee.hasMoreElements()) {
                        InetAddress ia = (InetAddress) ee.nextElement();
                        // Only loopback is excluded, so link-local addresses are included; for
                        // example, two addresses A and B end up as "A,B".
                        if (ia instanceof Inet6Address && !ia.isLoopbackAddress()) {
                            stringBuilder.append(ia.getHostAddress());
                            stringBuilder.append(",");
                        }
                    }
                }
                String aa = stringBuilder.toString();
                ipv6 = aa.substring(0, aa.lastIndexOf(","));
                AppManager.getInstance().getPrefs().putString("IPV6", ipv6);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ipv6;
    }

    /**
     * Hashes the UTF-8 bytes with MD5 and writes each byte as two lowercase hex digits, giving 32
     * characters. For example, byte 0x0A becomes "0a" and byte -1 becomes "ff". A null argument
     * throws from getBytes.
     */
    public static String md5Hex(String sourceStr) {
        int i;
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("MD5");
            md.reset();
            md.update(sourceStr.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            // Ends the whole process instead of returning; without it, md would stay null and
            // digest would throw.
            System.exit(-1);
        }
        byte[] byteArray = md.digest();
        StringBuffer md5StrBuff = new StringBuffer();
        for (byte b : byteArray) {
            // Masking turns the signed byte into 0..255, so toHexString never yields a
            // sign-extended eight-character form.
            i = b&0xFF;
            if (Integer.toHexString(i).length() == 1) {
                md5StrBuff.append("0").append(Integer.toHexString(i));
            } else {
                md5StrBuff.append(Integer.toHexString(i));
            }
        }
        return md5StrBuff.toString();
    }

    /**
     * Reads the persistent "APP_OA_ID" value without any privacy check. Any value that isEmpty2
     * treats as empty becomes "".
     */
    public static String getOaid() {
        String deviceId = AppManager.getInstance().getPrefs().getForeverString("APP_OA_ID");
        if (isEmpty2(deviceId)) {
            deviceId = "";
        }
        Log.d("getOaid", (deviceId) + "");
        return deviceId;
    }

    /**
     * Concatenates the Android ID (or time value), the serial and the fallback UUID, then returns
     * the MD5 hex of that string. Because getAndroidIdOrTime can return a fresh time-based value,
     * two calls can hash to different ids; getDeviceId keeps the first one it saves.
     */
    public static String getOnlyId(Context context) {
        String uniqueId = getAndroidIdOrTime(context) + getSerialNumber() + getFallbackUuid();
        Log.d("getOnlyID", (uniqueId) + "");
        // getBuildUuid is used only when all three parts concatenate to an empty string.
        if (isEmpty2(uniqueId)) {
            uniqueId = getBuildUuid();
        }
        if (isEmpty2(uniqueId)) {
            return "";
        }
        return md5Hex(uniqueId);
    }

    /**
     * Reads the hardware serial by API level: Build.getSerial, which needs phone-state permission,
     * Build.SERIAL, or the "ro.serialno" system property via reflection on the oldest levels.
     * Returns "" when the read throws.
     */
    @SuppressLint({"NewApi", "MissingPermission", "HardwareIds", "PrivateApi"})
    public static String getSerialNumber() {
        String serial = "";
        try {
            if (Build.VERSION.SDK_INT >= 28) {
                // Android P (API 28)
                serial = Build.getSerial();
            } else if (Build.VERSION.SDK_INT > 24) {
                // Android 7.1 (API 25) and above
                serial = Build.SERIAL;
            } else {
                // SystemProperties.get is static, so passing the Class object as the receiver is
                // ignored by invoke.
                Class<?> c = Class.forName("android.os.SystemProperties");
                Method get = c.getMethod("get", String.class);
                serial = (String) get.invoke(c, "ro.serialno");
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return serial;
    }

    /**
     * Merges IMEIs from the default TelephonyManager, the "phone1" and "phone2" services, and the
     * four reflection probes, in that order, skipping values already present. Each source is
     * guarded separately, so one failure does not stop the rest. Returns null instead of an empty
     * list when nothing valid was found.
     */
    public static List<String> getAllImeis(Context context) {
        List<String> twoImeiList = null;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            twoImeiList = new ArrayList<>();
            try {
                String imei = telephonyManager.getDeviceId();
                // Only this entry is trimmed before it is stored; the "phone1" and "phone2" values
                // below are checked and stored as returned.
                if (imei != null && isValidImei(imei.trim())) {
                    twoImeiList.add(imei.trim());
                }
            } catch (Exception e) {
            }

            try {
                @SuppressLint("HardwareIds")
                String imei1 = ((TelephonyManager) context.getSystemService("phone1")).getDeviceId();
                // A missing "phone1" service makes getSystemService return null; the resulting
                // NullPointerException is swallowed by the catch.
                if (imei1 != null && isValidImei(imei1) && !twoImeiList.contains(imei1)) {
                    twoImeiList.add(imei1);
                }
            } catch (Exception e) {
            }

            try {
                @SuppressLint("HardwareIds")
                String imei2 = ((TelephonyManager) context.getSystemService("phone2")).getDeviceId();
                if (imei2 != null && isValidImei(imei2) && !twoImeiList.contains(imei2)) {
                    twoImeiList.add(imei2);
                }
            } catch (Exception e) {
            }
            // Probe results are already validated, so contains only drops duplicates across
            // sources. For example, a slot IMEI reported by both the default manager and the MSim
            // service is kept once.
            List<String> msms = DeviceId.getMsimImeis(context);
            if (msms != null && msms.size() > 0) {
                for (String msm_imie : msms) {
                    if (!twoImeiList.contains(msm_imie)) {
                        twoImeiList.add(msm_imie);
                    }
                }
            }
            List<String> dualSims = DeviceId.getDualSimImeis(context);
            if (dualSims != null && dualSims.size() > 0) {
                for (String ds_imie : dualSims) {
                    if (!twoImeiList.contains(ds_imie)) {
                        twoImeiList.add(ds_imie);
                    }
                }
            }
            List<String> gemis = DeviceId.getGeminiImeis(context);
            if (gemis != null && gemis.size() > 0) {
                for (String ds_imie : gemis) {
                    if (!twoImeiList.contains(ds_imie)) {
                        twoImeiList.add(ds_imie);
                    }
                }
            }
            List<String> sns = DeviceId.getServiceNameImeis(context);
            if (sns != null && sns.size() > 0) {
                for (String ds_imie : sns) {
                    if (!twoImeiList.contains(ds_imie)) {
                        twoImeiList.add(ds_imie);
                    }
                }
            }
            Log.d("two_imei", "" + twoImeiList.toString());
            if (AppUtils.isEmpty2(twoImeiList) || twoImeiList.size() <= 0) {
                return null;
            } else {
                return twoImeiList;
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Builds a 15-character string of "35" plus 13 digits, each digit being a Build field's length
     * modulo 10; a 12-character BRAND, for example, contributes 2. Its hashCode and the serial's
     * hashCode become the two halves of a UUID. The result repeats only when the serial read
     * succeeds; otherwise the serial part includes a random UUID string, so every call differs.
     */
    @SuppressLint("MissingPermission")
    public static String getBuildUuid() {
        // 硬件信息
        String m_szDevIDShort = "";
        try {
            m_szDevIDShort = "35" +
                    (Build.BOARD.length() % 10) +
                    (Build.BRAND.length() % 10) +
                    ((Build.CPU_ABI != null ? Build.CPU_ABI.length() : 0) % 10) +
                    (Build.DEVICE.length() % 10) +
                    (Build.DISPLAY.length() % 10) +
                    (Build.HOST.length() % 10) +
                    (Build.ID.length() % 10) +
                    (Build.MANUFACTURER.length() % 10) +
                    (Build.MODEL.length() % 10) +
                    (Build.PRODUCT.length() % 10) +
                    (Build.TAGS.length() % 10) +
                    (Build.TYPE.length() % 10) +
                    (Build.USER.length() % 10); //13 位
            String serial = "";
            // Above API 28 the serial is never read, so this branch always produces a random
            // result.
            if (Build.VERSION.SDK_INT <= 28) {
                try {
                    // Build.getSerial can throw SecurityException without permission; that lands
                    // in the catch below and switches to the random serial.
                    if (Build.VERSION.SDK_INT >= 26) {
                        serial = serial + Build.getSerial();
                    } else {
                        serial = Build.SERIAL;
                    }
                    // 需要权限
                    // android.Manifest.permission.READ_PHONE_STATE
                    return new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
                } catch (Exception exception) {
                    serial = "serial" + UUID.randomUUID().toString(); // 随便一个初始化
                }
            } else {
                serial = "unknown" + UUID.randomUUID().toString(); // 随便一个初始化
            }
            // 用硬件信息拼凑出来的号码和序列号生成UUID
            return new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Works like getBuildUuid but over 7 Build fields, giving "35" plus 7 digits, and reads the
     * serial reflectively from the Build.SERIAL field. When that read fails or yields null, a
     * fixed constant replaces the serial hash, so the UUID still repeats for the same device
     * fields. A null Build field, such as CPU_ABI, which is not null-guarded here, makes it return
     * "".
     */
    public static String getFallbackUuid() {
        try {
            String m_szDevIDShort = "35" +
                    (Build.BOARD.length() % 10) +
                    (Build.BRAND.length() % 10) +
                    (Build.CPU_ABI.length() % 10) +
                    (Build.DEVICE.length() % 10) +
                    (Build.MANUFACTURER.length() % 10) +
                    (Build.MODEL.length() % 10) +
                    (Build.PRODUCT.length() % 10);
            String serial;
            try {
                Object o = Build.class.getField("SERIAL").get(null);
                Objects.requireNonNull(o);
                serial = o.toString();
                return new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
            } catch (Exception exception) {
                return new UUID(m_szDevIDShort.hashCode(), -905839116).toString();
            }
        } catch (Exception ignored) {
        }
        return "";
    }
}
