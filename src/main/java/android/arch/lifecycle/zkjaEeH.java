/*
 * Records the app's analytics events. Each logging method passes its own name as the event name to
 * EventLogger.logEvent, followed by its arguments in order; EventLogger keeps the latest 500 and
 * logs each one. Overloads that share a name share one event name and differ only in the count and
 * types of their values. A few methods instead return helpers: the app's preferences, a page
 * timer, a sign-change event, and a shared map whose puts are recorded.
 */
package android.arch.lifecycle;

import android.content.Context;

import com.amazon.utils.ksekXzH;

import app.abtest.PageTimer;
import app.abtest.PageChangeEvent;

/**
 * The app's analytics: one method per event. Each hands its event name and values to
 * {@link EventLogger}, the one recorder. An instance is also posted on EventBus when a reward
 * ad is closed without its reward.
 */
public class zkjaEeH {

    /** The app's preferences. */
    public static ksekXzH MMqIfDd(Context context) {
        // Builds a new preferences object on each call, over the file "horoscope_prefs", from the
        // application context rather than the given one.
        return new ksekXzH(context.getApplicationContext(), "horoscope_prefs");
    }

    /** A page timer that reports the time spent on the page under its name. */
    public static PageTimer OBvUfqP(String page) {
        // Returns a new timer on each call; this class keeps no reference to it.
        return new PageTimer(page);
    }

    /** The event of a sign page change, sent by the caller when the page settles. */
    public static PageChangeEvent BrTPDEK() {
        // Always named "select_sign_change", unlike the recorded events, which carry method names.
        return new PageChangeEvent("select_sign_change");
    }

    /**
     * Records ["MMqIfDd", from]. This has the same shape as the other one-value MMqIfDd overloads,
     * so only the value's type tells them apart.
     */
    public static void MMqIfDd(Context context, String from) {
        EventLogger.logEvent("MMqIfDd", from);
    }

    /**
     * With no arguments, the recorded event is just the name, e.g. ["AtDHDoL"].
     */
    public static void AtDHDoL() {
        EventLogger.logEvent("AtDHDoL");
    }
    public static void BSxhbgm() {
        EventLogger.logEvent("BSxhbgm");
    }
    /**
     * A null a0 is recorded as null and shows as "null" in the logged line.
     */
    public static void BSxhbgm(String a0) {
        EventLogger.logEvent("BSxhbgm", a0);
    }
    /**
     * Values keep their order: BrTPDEK("x", "y") records ["BrTPDEK", "x", "y"].
     */
    public static void BrTPDEK(String a0, String a1) {
        EventLogger.logEvent("BrTPDEK", a0, a1);
    }
    public static void CGwIrmd() {
        EventLogger.logEvent("CGwIrmd");
    }
    public static void CGwIrmd(String a0) {
        EventLogger.logEvent("CGwIrmd", a0);
    }
    public static void CbIYyci(String a0) {
        EventLogger.logEvent("CbIYyci", a0);
    }
    public static void DfUYeBk() {
        EventLogger.logEvent("DfUYeBk");
    }
    public static void DnmKRDC(String a0) {
        EventLogger.logEvent("DnmKRDC", a0);
    }
    public static void EdzjJyp() {
        EventLogger.logEvent("EdzjJyp");
    }
    public static void EywNKbQ() {
        EventLogger.logEvent("EywNKbQ");
    }
    public static void EywNKbQ(String a0) {
        EventLogger.logEvent("EywNKbQ", a0);
    }
    public static void FdzlJwK() {
        EventLogger.logEvent("FdzlJwK");
    }
    public static void GJGUzTR() {
        EventLogger.logEvent("GJGUzTR");
    }
    public static void GJGUzTR(String a0) {
        // GJGUzTR() and GJGUzTR("x") differ only by their value count, one element against two.
        EventLogger.logEvent("GJGUzTR", a0);
    }
    public static void GnzwxjS() {
        EventLogger.logEvent("GnzwxjS");
    }
    public static void GnzwxjS(String a0) {
        EventLogger.logEvent("GnzwxjS", a0);
    }
    public static void GxprGWG() {
        EventLogger.logEvent("GxprGWG");
    }
    public static void HtemIKA() {
        EventLogger.logEvent("HtemIKA");
    }
    public static void HtemIKA(String a0) {
        EventLogger.logEvent("HtemIKA", a0);
    }
    public static void HtrlBmz() {
        EventLogger.logEvent("HtrlBmz");
    }
    public static void HtrlBmz(String a0) {
        EventLogger.logEvent("HtrlBmz", a0);
    }
    public static void HtrlBmz(String a0, String a1) {
        EventLogger.logEvent("HtrlBmz", a0, a1);
    }
    /**
     * The int is boxed to an Integer, so HtrlBmz(3) records ["HtrlBmz", 3], while HtrlBmz("3")
     * records the string "3"; both log as the same text.
     */
    public static void HtrlBmz(int a0) {
        EventLogger.logEvent("HtrlBmz", a0);
    }
    public static void HxrnTLc() {
        EventLogger.logEvent("HxrnTLc");
    }
    public static void IUBtklh() {
        EventLogger.logEvent("IUBtklh");
    }
    public static void IUBtklh(String a0) {
        EventLogger.logEvent("IUBtklh", a0);
    }
    public static void IlTybwL() {
        EventLogger.logEvent("IlTybwL");
    }
    public static void JbrAFRk() {
        EventLogger.logEvent("JbrAFRk");
    }
    public static void JbrAFRk(String a0) {
        EventLogger.logEvent("JbrAFRk", a0);
    }
    public static void LrKqGtc() {
        EventLogger.logEvent("LrKqGtc");
    }
    public static void LrKqGtc(String a0) {
        EventLogger.logEvent("LrKqGtc", a0);
    }
    public static void LrKqGtc(String a0, String a1) {
        EventLogger.logEvent("LrKqGtc", a0, a1);
    }
    /**
     * LrKqGtc("a", 2) records ["LrKqGtc", "a", 2] and LrKqGtc(2) records ["LrKqGtc", 2], so the
     * count of values tells these overloads apart.
     */
    public static void LrKqGtc(String a0, int a1) {
        EventLogger.logEvent("LrKqGtc", a0, a1);
    }
    public static void LrKqGtc(int a0) {
        EventLogger.logEvent("LrKqGtc", a0);
    }
    public static void MFoplVC() {
        EventLogger.logEvent("MFoplVC");
    }
    /**
     * Records the constant itself; the logged text is its toString, which is its name unless the
     * enum overrides it.
     */
    public static void MMqIfDd(Enum<?> a0) {
        EventLogger.logEvent("MMqIfDd", a0);
    }
    public static void MMqIfDd(String a0, String a1, String a2) {
        EventLogger.logEvent("MMqIfDd", a0, a1, a2);
    }
    /**
     * Gives a seven-element event, the name followed by a0 to a5, e.g. ["MMqIfDd", "a", "b", "c",
     * 1, 2, 3].
     */
    public static void MMqIfDd(String a0, String a1, String a2, int a3, int a4, int a5) {
        EventLogger.logEvent("MMqIfDd", a0, a1, a2, a3, a4, a5);
    }
    public static void MMqIfDd(String a0, String a1, int a2) {
        EventLogger.logEvent("MMqIfDd", a0, a1, a2);
    }
    /**
     * An int argument picks this overload and records an Integer; a long argument picks
     * MMqIfDd(String, long) and records a Long.
     */
    public static void MMqIfDd(String a0, int a1) {
        EventLogger.logEvent("MMqIfDd", a0, a1);
    }
    public static void MMqIfDd(String a0, int a1, String a2) {
        EventLogger.logEvent("MMqIfDd", a0, a1, a2);
    }
    public static void MMqIfDd(String a0, long a1) {
        EventLogger.logEvent("MMqIfDd", a0, a1);
    }
    /**
     * Recorded as a Boolean, which logs as true or false.
     */
    public static void MMqIfDd(boolean a0) {
        EventLogger.logEvent("MMqIfDd", a0);
    }
    public static void MMqIfDd(int a0) {
        EventLogger.logEvent("MMqIfDd", a0);
    }
    /**
     * Starts with a number, unlike the other three-value MMqIfDd overloads, which start with a
     * string.
     */
    public static void MMqIfDd(int a0, String a1, int a2) {
        EventLogger.logEvent("MMqIfDd", a0, a1, a2);
    }
    public static void MOFsiZq() {
        EventLogger.logEvent("MOFsiZq");
    }
    public static void MOFsiZq(String a0) {
        EventLogger.logEvent("MOFsiZq", a0);
    }
    public static void MxaImJM() {
        EventLogger.logEvent("MxaImJM");
    }
    public static void NthoTyv() {
        EventLogger.logEvent("NthoTyv");
    }
    public static void OBvUfqP() {
        EventLogger.logEvent("OBvUfqP");
    }
    public static void OBvUfqP(String a0, String a1) {
        EventLogger.logEvent("OBvUfqP", a0, a1);
    }
    /**
     * OBvUfqP() and OBvUfqP(int) record events under "OBvUfqP"; the one-string OBvUfqP returns a
     * PageTimer instead.
     */
    public static void OBvUfqP(int a0) {
        EventLogger.logEvent("OBvUfqP", a0);
    }
    public static void PGvCCev() {
        EventLogger.logEvent("PGvCCev");
    }
    public static void PTiXtqI() {
        EventLogger.logEvent("PTiXtqI");
    }
    public static void QQnjXRh() {
        EventLogger.logEvent("QQnjXRh");
    }
    public static void QQnjXRh(String a0) {
        EventLogger.logEvent("QQnjXRh", a0);
    }
    public static void QQnjXRh(String a0, String a1) {
        EventLogger.logEvent("QQnjXRh", a0, a1);
    }
    /**
     * The four QQnjXRh overloads share one event name; their events carry no value, one string,
     * two strings or one Integer.
     */
    public static void QQnjXRh(int a0) {
        EventLogger.logEvent("QQnjXRh", a0);
    }
    public static void QqlXBnq() {
        EventLogger.logEvent("QqlXBnq");
    }
    public static void QqlXBnq(String a0) {
        EventLogger.logEvent("QqlXBnq", a0);
    }
    public static void QzBfKud() {
        EventLogger.logEvent("QzBfKud");
    }
    public static void RXcKGmV() {
        EventLogger.logEvent("RXcKGmV");
    }
    public static void SUdzAAc() {
        // Takes no arguments, so each call records the same one-element event; only its count and
        // place in the list carry meaning.
        EventLogger.logEvent("SUdzAAc");
    }
    public static void TjHzVUA() {
        EventLogger.logEvent("TjHzVUA");
    }
    public static void TxCVBfu() {
        EventLogger.logEvent("TxCVBfu");
    }
    public static void UaYDLRM() {
        EventLogger.logEvent("UaYDLRM");
    }
    public static void UaYDLRM(String a0) {
        EventLogger.logEvent("UaYDLRM", a0);
    }
    public static void UkzaVcq() {
        EventLogger.logEvent("UkzaVcq");
    }
    public static void UkzaVcq(String a0) {
        EventLogger.logEvent("UkzaVcq", a0);
    }
    /**
     * A two-value event; EventLogger copies the values into a new array behind the name.
     */
    public static void UkzaVcq(String a0, String a1) {
        EventLogger.logEvent("UkzaVcq", a0, a1);
    }
    public static void UkzaVcq(int a0) {
        EventLogger.logEvent("UkzaVcq", a0);
    }
    public static void UyuJFEo() {
        EventLogger.logEvent("UyuJFEo");
    }
    public static void UyuJFEo(String a0) {
        EventLogger.logEvent("UyuJFEo", a0);
    }
    /** The values attached to the reports that follow; each put is recorded. */
    public static java.util.Map<String, Object> VPkSVxZ() {
        // Returns the same map on every call, so a value put by one caller is seen by all.
        return REPORT_VALUES;
    }
    /**
     * A HashMap whose put first records ["VPkSVxZ", key, value] and then stores the value. Putting
     * an existing key records the new value too; only put is overridden.
     */
    private static final java.util.Map<String, Object> REPORT_VALUES = new java.util.HashMap<String, Object>() {
        @Override
        public Object put(String key, Object value) {
            EventLogger.logEvent("VPkSVxZ", key, value);
            return super.put(key, value);
        }
    };
    /**
     * Shares its event name with the map's puts: this event has one value, and a put's has two,
     * e.g. ["VPkSVxZ", "k", 1].
     */
    public static void VPkSVxZ(String a0) {
        EventLogger.logEvent("VPkSVxZ", a0);
    }
    public static void WRXidtt() {
        EventLogger.logEvent("WRXidtt");
    }
    public static void WRXidtt(String a0) {
        EventLogger.logEvent("WRXidtt", a0);
    }
    public static void XtKeChe() {
        EventLogger.logEvent("XtKeChe");
    }
    public static void XtKeChe(String a0) {
        EventLogger.logEvent("XtKeChe", a0);
    }
    public static void YrFEZbN(String a0) {
        EventLogger.logEvent("YrFEZbN", a0);
    }
    public static void YscCMZM(String a0) {
        EventLogger.logEvent("YscCMZM", a0);
    }
    public static void YscCMZM(String a0, String a1) {
        EventLogger.logEvent("YscCMZM", a0, a1);
    }
    public static void YscCMZM(int a0) {
        EventLogger.logEvent("YscCMZM", a0);
    }
    public static void aORdyas() {
        EventLogger.logEvent("aORdyas");
    }
    public static void bCTDAjL() {
        EventLogger.logEvent("bCTDAjL");
    }
    public static void cPqNJVj() {
        EventLogger.logEvent("cPqNJVj");
    }
    public static void cuggFcb() {
        EventLogger.logEvent("cuggFcb");
    }
    public static void dKAnlrF() {
        EventLogger.logEvent("dKAnlrF");
    }
    public static void dMbinPi() {
        EventLogger.logEvent("dMbinPi");
    }
    public static void dMbinPi(String a0) {
        EventLogger.logEvent("dMbinPi", a0);
    }
    public static void eGmyjDi() {
        EventLogger.logEvent("eGmyjDi");
    }
    public static void eGmyjDi(String a0) {
        EventLogger.logEvent("eGmyjDi", a0);
    }
    public static void gpEhsiU() {
        EventLogger.logEvent("gpEhsiU");
    }
    public static void gpEhsiU(String a0) {
        EventLogger.logEvent("gpEhsiU", a0);
    }
    public static void hESqptJ() {
        EventLogger.logEvent("hESqptJ");
    }
    public static void hESqptJ(String a0) {
        EventLogger.logEvent("hESqptJ", a0);
    }
    public static void hgssyWJ() {
        EventLogger.logEvent("hgssyWJ");
    }
    public static void hnEARPe() {
        EventLogger.logEvent("hnEARPe");
    }
    public static void hnEARPe(String a0) {
        EventLogger.logEvent("hnEARPe", a0);
    }
    public static void iVXYvLJ() {
        EventLogger.logEvent("iVXYvLJ");
    }
    public static void jglaTbm() {
        EventLogger.logEvent("jglaTbm");
    }
    public static void jglaTbm(String a0) {
        EventLogger.logEvent("jglaTbm", a0);
    }
    public static void kWUgouZ() {
        EventLogger.logEvent("kWUgouZ");
    }
    public static void kWUgouZ(String a0) {
        EventLogger.logEvent("kWUgouZ", a0);
    }
    public static void ksekXzH() {
        EventLogger.logEvent("ksekXzH");
    }
    public static void ksekXzH(String a0) {
        EventLogger.logEvent("ksekXzH", a0);
    }
    public static void lMieYdF() {
        EventLogger.logEvent("lMieYdF");
    }
    public static void lMieYdF(String a0) {
        EventLogger.logEvent("lMieYdF", a0);
    }
    public static void lyRpxpJ() {
        EventLogger.logEvent("lyRpxpJ");
    }
    public static void lyRpxpJ(String a0) {
        EventLogger.logEvent("lyRpxpJ", a0);
    }
    public static void mhMWIXY(String a0) {
        EventLogger.logEvent("mhMWIXY", a0);
    }
    public static void numZito() {
        EventLogger.logEvent("numZito");
    }
    public static void numZito(String a0) {
        EventLogger.logEvent("numZito", a0);
    }
    public static void pAQemEK() {
        EventLogger.logEvent("pAQemEK");
    }
    public static void pAQemEK(String a0) {
        EventLogger.logEvent("pAQemEK", a0);
    }
    public static void ppHbCzS() {
        EventLogger.logEvent("ppHbCzS");
    }
    public static void pygTlxY(String a0) {
        // Takes only a string; passing null records a null value, not an empty string.
        EventLogger.logEvent("pygTlxY", a0);
    }
    public static void qCVAaCw() {
        EventLogger.logEvent("qCVAaCw");
    }
    public static void qCVAaCw(String a0) {
        EventLogger.logEvent("qCVAaCw", a0);
    }
    public static void qeWFaMX() {
        EventLogger.logEvent("qeWFaMX");
    }
    public static void qeWFaMX(String a0) {
        EventLogger.logEvent("qeWFaMX", a0);
    }
    public static void sGDElNl() {
        EventLogger.logEvent("sGDElNl");
    }
    public static void tvmvmTe(String a0) {
        EventLogger.logEvent("tvmvmTe", a0);
    }
    public static void twxjNVS() {
        EventLogger.logEvent("twxjNVS");
    }
    /**
     * twxjNVS() records a bare name and twxjNVS(a0, a1) records the name with two strings; there
     * is no one-value form.
     */
    public static void twxjNVS(String a0, String a1) {
        EventLogger.logEvent("twxjNVS", a0, a1);
    }
    public static void wCVgVbd() {
        EventLogger.logEvent("wCVgVbd");
    }
    public static void wCVgVbd(String a0) {
        EventLogger.logEvent("wCVgVbd", a0);
    }
    public static void wJmWFKt() {
        EventLogger.logEvent("wJmWFKt");
    }
    public static void wJmWFKt(String a0) {
        EventLogger.logEvent("wJmWFKt", a0);
    }
    /**
     * wJmWFKt has no-value, string and int forms. Each call adds one event, and once 500 are kept,
     * the oldest is dropped first.
     */
    public static void wJmWFKt(int a0) {
        EventLogger.logEvent("wJmWFKt", a0);
    }
    public static void wOoSAXN() {
        EventLogger.logEvent("wOoSAXN");
    }
    public static void wOoSAXN(int a0) {
        EventLogger.logEvent("wOoSAXN", a0);
    }
    public static void wOoSAXN(String a0, String a1) {
        EventLogger.logEvent("wOoSAXN", a0, a1);
    }
    public static void weypTCq() {
        EventLogger.logEvent("weypTCq");
    }
    public static void weypTCq(String a0) {
        EventLogger.logEvent("weypTCq", a0);
    }
    public static void xqchGvZ() {
        EventLogger.logEvent("xqchGvZ");
    }
    public static void zHGKszD() {
        EventLogger.logEvent("zHGKszD");
    }
    /**
     * Shares its name with the class; the event is ["zkjaEeH", a0].
     */
    public static void zkjaEeH(String a0) {
        EventLogger.logEvent("zkjaEeH", a0);
    }
    public static void zqZGRox() {
        EventLogger.logEvent("zqZGRox");
    }
    /**
     * Returns only after EventLogger has stored and logged the event, on the calling thread.
     */
    public static void zqZGRox(String a0) {
        EventLogger.logEvent("zqZGRox", a0);
    }
}
