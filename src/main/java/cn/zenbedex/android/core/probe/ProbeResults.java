/*
 * Holds the outcome of each tagged probe in its own public field and fills those fields from
 * ProbeSource objects. Single-value setters pass one source to runProbe, which calls fetch once
 * and records either the returned value or the text of a CollectorError. Batch loaders call
 * runProbeBatch, which fetches one string, splits it on a decoded separator and hands each piece,
 * by position, to a field; some pieces are then turned into int or long by toIntHolder or
 * toLongHolder. Each loader writes only its own fields, so loaders can run in any order, and
 * decodeString is a static helper that shares no state with them.
 */
package cn.zenbedex.android.core.probe;

import cn.zenbedex.android.core.collect.source.ProbeSource;
import cn.zenbedex.android.core.annotation.ProbeTag;
import cn.zenbedex.android.shell.common.CollectorError;
import cn.zenbedex.android.shell.common.HelperJNI;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Serializable, so the public result fields travel with the object; tag names run from T0 to T801
 * with gaps such as T59, T81 and T89, and each field carries the tag matching its own suffix.
 */
public class ProbeResults implements Serializable {
    /**
     * Each field is null until its loader runs; batch loaders never leave their fields null,
     * because every position gets at least a failed placeholder.
     */
    @ProbeTag(name = "T0")
    public ProbeResult probeT0;
    @ProbeTag(name = "T1")
    public ProbeResult probeT1;
    @ProbeTag(name = "T2")
    public ProbeResult probeT2;
    @ProbeTag(name = "T3")
    public ProbeResult probeT3;
    /**
     * Holds an int, not a string, once loadTwelveProbes has run, since position 0 of that batch
     * goes through toIntHolder.
     */
    @ProbeTag(name = "T4")
    public ProbeResult probeT4;
    @ProbeTag(name = "T5")
    public ProbeResult probeT5;
    @ProbeTag(name = "T6")
    public ProbeResult probeT6;
    @ProbeTag(name = "T7")
    public ProbeResult probeT7;
    @ProbeTag(name = "T8")
    public ProbeResult probeT8;
    @ProbeTag(name = "T9")
    public ProbeResult probeT9;
    @ProbeTag(name = "T10")
    public ProbeResult probeT10;
    @ProbeTag(name = "T11")
    public ProbeResult probeT11;
    @ProbeTag(name = "T12")
    public ProbeResult probeT12;
    @ProbeTag(name = "T13")
    public ProbeResult probeT13;
    @ProbeTag(name = "T14")
    public ProbeResult probeT14;
    @ProbeTag(name = "T15")
    public ProbeResult probeT15;
    @ProbeTag(name = "T16")
    public ProbeResult probeT16;
    @ProbeTag(name = "T17")
    public ProbeResult probeT17;
    @ProbeTag(name = "T18")
    public ProbeResult probeT18;
    @ProbeTag(name = "T19")
    public ProbeResult probeT19;
    @ProbeTag(name = "T20")
    public ProbeResult probeT20;
    @ProbeTag(name = "T21")
    public ProbeResult probeT21;
    @ProbeTag(name = "T22")
    public ProbeResult probeT22;
    @ProbeTag(name = "T23")
    public ProbeResult probeT23;
    @ProbeTag(name = "T24")
    public ProbeResult probeT24;
    @ProbeTag(name = "T25")
    public ProbeResult probeT25;
    @ProbeTag(name = "T26")
    public ProbeResult probeT26;
    @ProbeTag(name = "T27")
    public ProbeResult probeT27;
    @ProbeTag(name = "T28")
    public ProbeResult probeT28;
    @ProbeTag(name = "T29")
    public ProbeResult probeT29;
    @ProbeTag(name = "T30")
    public ProbeResult probeT30;
    @ProbeTag(name = "T31")
    public ProbeResult probeT31;
    @ProbeTag(name = "T32")
    public ProbeResult probeT32;
    @ProbeTag(name = "T33")
    public ProbeResult probeT33;
    @ProbeTag(name = "T34")
    public ProbeResult probeT34;
    @ProbeTag(name = "T35")
    public ProbeResult probeT35;
    @ProbeTag(name = "T36")
    public ProbeResult probeT36;
    @ProbeTag(name = "T37")
    public ProbeResult probeT37;
    @ProbeTag(name = "T38")
    public ProbeResult probeT38;
    @ProbeTag(name = "T39")
    public ProbeResult probeT39;
    @ProbeTag(name = "T40")
    public ProbeResult probeT40;
    @ProbeTag(name = "T41")
    public ProbeResult probeT41;
    @ProbeTag(name = "T42")
    public ProbeResult probeT42;
    @ProbeTag(name = "T43")
    public ProbeResult probeT43;
    @ProbeTag(name = "T44")
    public ProbeResult probeT44;
    @ProbeTag(name = "T45")
    public ProbeResult probeT45;
    @ProbeTag(name = "T46")
    public ProbeResult probeT46;
    @ProbeTag(name = "T47")
    public ProbeResult probeT47;
    @ProbeTag(name = "T48")
    public ProbeResult probeT48;
    @ProbeTag(name = "T49")
    public ProbeResult probeT49;
    @ProbeTag(name = "T50")
    public ProbeResult probeT50;
    @ProbeTag(name = "T51")
    public ProbeResult probeT51;
    @ProbeTag(name = "T52")
    public ProbeResult probeT52;
    @ProbeTag(name = "T53")
    public ProbeResult probeT53;
    @ProbeTag(name = "T54")
    public ProbeResult probeT54;
    @ProbeTag(name = "T55")
    public ProbeResult probeT55;
    @ProbeTag(name = "T56")
    public ProbeResult probeT56;
    @ProbeTag(name = "T57")
    public ProbeResult probeT57;
    @ProbeTag(name = "T58")
    public ProbeResult probeT58;
    @ProbeTag(name = "T60")
    public ProbeResult probeT60;
    @ProbeTag(name = "T61")
    public ProbeResult probeT61;
    @ProbeTag(name = "T62")
    public ProbeResult probeT62;
    @ProbeTag(name = "T63")
    public ProbeResult probeT63;
    @ProbeTag(name = "T64")
    public ProbeResult probeT64;
    /**
     * Holds an int after loadThreeProbes, like probeT66, while probeT64 from the same batch stays
     * a string.
     */
    @ProbeTag(name = "T65")
    public ProbeResult probeT65;
    @ProbeTag(name = "T66")
    public ProbeResult probeT66;
    @ProbeTag(name = "T67")
    public ProbeResult probeT67;
    @ProbeTag(name = "T68")
    public ProbeResult probeT68;
    @ProbeTag(name = "T69")
    public ProbeResult probeT69;
    @ProbeTag(name = "T70")
    public ProbeResult probeT70;
    @ProbeTag(name = "T71")
    public ProbeResult probeT71;
    @ProbeTag(name = "T72")
    public ProbeResult probeT72;
    @ProbeTag(name = "T73")
    public ProbeResult probeT73;
    @ProbeTag(name = "T74")
    public ProbeResult probeT74;
    @ProbeTag(name = "T75")
    public ProbeResult probeT75;
    @ProbeTag(name = "T76")
    public ProbeResult probeT76;
    @ProbeTag(name = "T77")
    public ProbeResult probeT77;
    @ProbeTag(name = "T78")
    public ProbeResult probeT78;
    @ProbeTag(name = "T79")
    public ProbeResult probeT79;
    @ProbeTag(name = "T80")
    public ProbeResult probeT80;
    @ProbeTag(name = "T82")
    public ProbeResult probeT82;
    @ProbeTag(name = "T83")
    public ProbeResult probeT83;
    @ProbeTag(name = "T84")
    public ProbeResult probeT84;
    @ProbeTag(name = "T85")
    public ProbeResult probeT85;
    @ProbeTag(name = "T86")
    public ProbeResult probeT86;
    @ProbeTag(name = "T87")
    public ProbeResult probeT87;
    @ProbeTag(name = "T88")
    public ProbeResult probeT88;
    @ProbeTag(name = "T90")
    public ProbeResult probeT90;
    @ProbeTag(name = "T91")
    public ProbeResult probeT91;
    @ProbeTag(name = "T92")
    public ProbeResult probeT92;
    @ProbeTag(name = "T93")
    public ProbeResult probeT93;
    @ProbeTag(name = "T96")
    public ProbeResult probeT96;
    @ProbeTag(name = "T97")
    public ProbeResult probeT97;
    @ProbeTag(name = "T98")
    public ProbeResult probeT98;
    @ProbeTag(name = "T100")
    public ProbeResult probeT100;
    @ProbeTag(name = "T103")
    public ProbeResult probeT103;
    @ProbeTag(name = "T104")
    public ProbeResult probeT104;
    @ProbeTag(name = "T105")
    public ProbeResult probeT105;
    @ProbeTag(name = "T106")
    public ProbeResult probeT106;
    @ProbeTag(name = "T107")
    public ProbeResult probeT107;
    @ProbeTag(name = "T108")
    public ProbeResult probeT108;
    @ProbeTag(name = "T110")
    public ProbeResult probeT110;
    @ProbeTag(name = "T111")
    public ProbeResult probeT111;
    @ProbeTag(name = "T112")
    public ProbeResult probeT112;
    @ProbeTag(name = "T113")
    public ProbeResult probeT113;
    @ProbeTag(name = "T200")
    public ProbeResult probeT200;
    /**
     * Set directly by setProbeT800 from a prepared ProbeResult rather than by running a source.
     */
    @ProbeTag(name = "T800")
    public ProbeResult probeT800;
    @ProbeTag(name = "T801")
    public ProbeResult probeT801;

    /**
     * 进行探针采集，并将结果进行标准化
     *
     */
    private ProbeResult runProbe(ProbeSource probeSource) {
        // A new result is built on every call, so the caller's field is replaced whole and never
        // merged with an earlier run.
        ProbeResult result = new ProbeResult();
        try {
            System.currentTimeMillis();
            // success is set only after fetch returns, so a throwing source reaches the catch with
            // value still unset.
            result.value = probeSource.fetch();
            result.success = true;
            System.currentTimeMillis();
        } catch (Throwable err) {
            // Catching Throwable means errors as well as exceptions from the source become a
            // failed result instead of escaping to the setter; the message stored is the string
            // form of the CollectorError built from the cause.
            result.success = false;
            CollectorError error = CollectorError.catchErr(err);
            result.error = error.toString();
        }
        return result;
    }

    /**
     * Copies success and error unchanged and replaces the value with its int parse; a null,
     * non-String or non-numeric value gives -1 while success keeps its earlier state. For example
     * "42" becomes 42, and "4x" becomes -1 even when success is true, so readers must treat -1 as
     * a possible parse failure.
     */
    private ProbeResult toIntHolder(ProbeResult strProbeResult) {
        ProbeResult intProbeResult = new ProbeResult();
        intProbeResult.error = strProbeResult.error;
        intProbeResult.success = strProbeResult.success;
        try {
            // The cast sits inside the try, so a non-String value such as an Integer also ends as
            // -1 instead of throwing.
            intProbeResult.value = Integer.parseInt((String) strProbeResult.value);
        } catch (Throwable e) {
            intProbeResult.value = -1;
        }
        return intProbeResult;
    }

    /**
     * Works like toIntHolder but parses to long, so "9000000000", which is too large for an int,
     * becomes 9000000000L; any failure gives -1L.
     */
    private ProbeResult toLongHolder(ProbeResult strProbeResult) {
        ProbeResult longHolderProbeResult = new ProbeResult();
        longHolderProbeResult.error = strProbeResult.error;
        longHolderProbeResult.success = strProbeResult.success;
        try {
            longHolderProbeResult.value = Long.parseLong((String) strProbeResult.value);
        } catch (Throwable e2) {
            longHolderProbeResult.value = -1L;
        }
        return longHolderProbeResult;
    }

    /**
     * 一次采集，将结果拆分为 size 个探针结果；个数不符时全部保持失败状态
     */
    private Map runProbeBatch(ProbeSource probeSource, int size) {
        // Every index from 0 to size-1 gets a failed placeholder first, so callers can read each
        // index whatever happens later; keys are boxed Integers, matching the int lookups the
        // loaders make.
        Map results = new HashMap();
        for (int i = 0; i < size; i++) {
            ProbeResult pr = new ProbeResult();
            pr.success = false;
            results.put(i, pr);
        }
        try {
            System.currentTimeMillis();
            Object fetched = probeSource.fetch();
            System.currentTimeMillis();
            // The negative limit keeps trailing empty pieces, so with size 3 a string
            // "a<sep>b<sep>" splits into "a", "b" and "" and passes the count check. The cast
            // throws for a non-String result, which lands in the catch.
            String[] values = ((String) fetched).split(decodeString("", 61), -2);
            // A count mismatch returns the placeholders untouched, all failed with no value or
            // error, since positions cannot be matched when pieces are missing or extra.
            if (values.length != size) {
                return results;
            }
            // Pieces map to indices in order, each kept as a String and marked successful; number
            // conversion is left to the calling loader.
            for (int i2 = 0; i2 < size; i2++) {
                ProbeResult probeResult = (ProbeResult) results.get(i2);
                probeResult.value = values[i2];
                probeResult.success = true;
                results.put(i2, probeResult);
            }
            return results;
        } catch (Throwable e) {
            // A failure in fetch, the cast or the split marks every index failed with a blank
            // error string; unlike runProbe, the cause is not recorded.
            for (int i3 = 0; i3 < size; i3++) {
                ProbeResult probeResult2 = (ProbeResult) results.get(i3);
                probeResult2.success = false;
                probeResult2.error = "";
                results.put(i3, probeResult2);
            }
            return results;
        }
    }

    /**
     * Single-value setters like this store whatever fetch returns, with no splitting or
     * conversion.
     */
    public void setProbeT85(ProbeSource probeSource) {
        this.probeT85 = runProbe(probeSource);
    }

    public void setProbeT48(ProbeSource probeSource) {
        this.probeT48 = runProbe(probeSource);
    }

    /**
     * Index 0 goes to probeT65 and index 2 to probeT66, both parsed as int, while index 1 goes to
     * probeT64 as a string, so field order differs from tag order.
     */
    public void loadThreeProbes(ProbeSource probeSource) {
        Map results = runProbeBatch(probeSource, 3);
        this.probeT65 = toIntHolder((ProbeResult) results.get(0));
        this.probeT64 = (ProbeResult) results.get(1);
        this.probeT66 = toIntHolder((ProbeResult) results.get(2));
    }

    /**
     * Two pieces in order, both kept as strings.
     */
    public void loadProbesT37T38(ProbeSource probeSource) {
        Map results = runProbeBatch(probeSource, 2);
        this.probeT37 = (ProbeResult) results.get(0);
        this.probeT38 = (ProbeResult) results.get(1);
    }

    public void loadProbesT40T41(ProbeSource probeSource) {
        Map results = runProbeBatch(probeSource, 2);
        this.probeT40 = (ProbeResult) results.get(0);
        this.probeT41 = (ProbeResult) results.get(1);
    }

    public void setProbeT55(ProbeSource probeSource) {
        this.probeT55 = runProbe(probeSource);
    }

    public void setProbeT47(ProbeSource probeSource) {
        this.probeT47 = runProbe(probeSource);
    }

    public void setProbeT96(ProbeSource probeSource) {
        this.probeT96 = runProbe(probeSource);
    }

    public void setProbeT36(ProbeSource probeSource) {
        this.probeT36 = runProbe(probeSource);
    }

    public void setProbeT34(ProbeSource probeSource) {
        this.probeT34 = runProbe(probeSource);
    }

    public void setProbeT50(ProbeSource probeSource) {
        this.probeT50 = runProbe(probeSource);
    }

    /**
     * Positions 0, 1 and 2 go to T57, T56 and T58, so the first two tags are swapped relative to
     * position.
     */
    public void loadProbesT57T56T58(ProbeSource probeSource) {
        Map results = runProbeBatch(probeSource, 3);
        this.probeT57 = (ProbeResult) results.get(0);
        this.probeT56 = (ProbeResult) results.get(1);
        this.probeT58 = (ProbeResult) results.get(2);
    }

    /**
     * Positions 0 to 4 fill T67 to T71 and positions 5 and 6 fill T79 and T80; all stay strings.
     */
    public void loadSevenProbes(ProbeSource probeSource) {
        Map results = runProbeBatch(probeSource, 7);
        this.probeT67 = (ProbeResult) results.get(0);
        this.probeT68 = (ProbeResult) results.get(1);
        this.probeT69 = (ProbeResult) results.get(2);
        this.probeT70 = (ProbeResult) results.get(3);
        this.probeT71 = (ProbeResult) results.get(4);
        this.probeT79 = (ProbeResult) results.get(5);
        this.probeT80 = (ProbeResult) results.get(6);
    }

    public void setProbeT35(ProbeSource probeSource) {
        this.probeT35 = runProbe(probeSource);
    }

    /**
     * Both pieces are parsed to long, so a failed batch or a non-numeric piece shows up as -1L.
     */
    public void loadProbesT77T78(ProbeSource probeSource) {
        Map results = runProbeBatch(probeSource, 2);
        this.probeT77 = toLongHolder((ProbeResult) results.get(0));
        this.probeT78 = toLongHolder((ProbeResult) results.get(1));
    }

    public void setProbeT84(ProbeSource probeSource) {
        this.probeT84 = runProbe(probeSource);
    }

    public void setProbeT54(ProbeSource probeSource) {
        this.probeT54 = runProbe(probeSource);
    }

    /**
     * Only the third piece, for probeT63, is converted to int.
     */
    public void loadProbesT61T62T63(ProbeSource probeSource) {
        Map results = runProbeBatch(probeSource, 3);
        this.probeT61 = (ProbeResult) results.get(0);
        this.probeT62 = (ProbeResult) results.get(1);
        this.probeT63 = toIntHolder((ProbeResult) results.get(2));
    }

    public void setProbeT60(ProbeSource probeSource) {
        this.probeT60 = runProbe(probeSource);
    }

    public void setProbeT91(ProbeSource probeSource) {
        this.probeT91 = runProbe(probeSource);
    }

    /**
     * Always returns 0; the outcome lives in probeT200, not in the return value.
     */
    public int setProbeT200(ProbeSource probeSource) {
        this.probeT200 = runProbe(probeSource);
        return 0;
    }

    public void setProbeT105(ProbeSource probeSource) {
        this.probeT105 = runProbe(probeSource);
    }

    /**
     * All three pieces are parsed to long.
     */
    public void loadProbesT42T43T44(ProbeSource probeSource) {
        Map results = runProbeBatch(probeSource, 3);
        this.probeT42 = toLongHolder((ProbeResult) results.get(0));
        this.probeT43 = toLongHolder((ProbeResult) results.get(1));
        this.probeT44 = toLongHolder((ProbeResult) results.get(2));
    }

    /**
     * Only the first piece is parsed to long; T73 and T74 keep strings.
     */
    public void loadProbesT72T73T74(ProbeSource probeSource) {
        Map results = runProbeBatch(probeSource, 3);
        this.probeT72 = toLongHolder((ProbeResult) results.get(0));
        this.probeT73 = (ProbeResult) results.get(1);
        this.probeT74 = (ProbeResult) results.get(2);
    }

    /**
     * Thirteen pieces map in order onto T15 through T27; any other count leaves all thirteen as
     * failed placeholders.
     */
    public void loadProbesT15ToT27(ProbeSource probeSource) {
        Map results = runProbeBatch(probeSource, 13);
        this.probeT15 = (ProbeResult) results.get(0);
        this.probeT16 = (ProbeResult) results.get(1);
        this.probeT17 = (ProbeResult) results.get(2);
        this.probeT18 = (ProbeResult) results.get(3);
        this.probeT19 = (ProbeResult) results.get(4);
        this.probeT20 = (ProbeResult) results.get(5);
        this.probeT21 = (ProbeResult) results.get(6);
        this.probeT22 = (ProbeResult) results.get(7);
        this.probeT23 = (ProbeResult) results.get(8);
        this.probeT24 = (ProbeResult) results.get(9);
        this.probeT25 = (ProbeResult) results.get(10);
        this.probeT26 = (ProbeResult) results.get(11);
        this.probeT27 = (ProbeResult) results.get(12);
    }

    public void setProbeT106(ProbeSource probeSource) {
        this.probeT106 = runProbe(probeSource);
    }

    public void setProbeT82(ProbeSource probeSource) {
        this.probeT82 = runProbe(probeSource);
    }

    public void setProbeT39(ProbeSource probeSource) {
        this.probeT39 = runProbe(probeSource);
    }

    public void setProbeT86(ProbeSource probeSource) {
        this.probeT86 = runProbe(probeSource);
    }

    public void setProbeT801(ProbeSource probeSource) {
        this.probeT801 = runProbe(probeSource);
    }

    public void setProbeT111(ProbeSource probeSource) {
        this.probeT111 = runProbe(probeSource);
    }

    public void setProbeT97(ProbeSource probeSource) {
        this.probeT97 = runProbe(probeSource);
    }

    public void setProbeT107(ProbeSource probeSource) {
        this.probeT107 = runProbe(probeSource);
    }

    public void setProbeT93(ProbeSource probeSource) {
        this.probeT93 = runProbe(probeSource);
    }

    public void setProbeT53(ProbeSource probeSource) {
        this.probeT53 = runProbe(probeSource);
    }

    /**
     * The first four pieces stay strings for T28 to T31, and the last two are parsed to int for
     * T32 and T33.
     */
    public void loadProbesT28ToT33(ProbeSource probeSource) {
        Map results = runProbeBatch(probeSource, 6);
        this.probeT28 = (ProbeResult) results.get(0);
        this.probeT29 = (ProbeResult) results.get(1);
        this.probeT30 = (ProbeResult) results.get(2);
        this.probeT31 = (ProbeResult) results.get(3);
        this.probeT32 = toIntHolder((ProbeResult) results.get(4));
        this.probeT33 = toIntHolder((ProbeResult) results.get(5));
    }

    public void loadProbesT112T113(ProbeSource probeSource) {
        Map results = runProbeBatch(probeSource, 2);
        this.probeT112 = (ProbeResult) results.get(0);
        this.probeT113 = (ProbeResult) results.get(1);
    }

    /**
     * Position 0 is parsed to int for probeT4, positions 1 to 10 fill T5 to T14 as strings, and
     * position 11 goes to probeT110, outside the numeric run.
     */
    public void loadTwelveProbes(ProbeSource probeSource) {
        Map results2 = runProbeBatch(probeSource, 12);
        this.probeT4 = toIntHolder((ProbeResult) results2.get(0));
        this.probeT5 = (ProbeResult) results2.get(1);
        this.probeT6 = (ProbeResult) results2.get(2);
        this.probeT7 = (ProbeResult) results2.get(3);
        this.probeT8 = (ProbeResult) results2.get(4);
        this.probeT9 = (ProbeResult) results2.get(5);
        this.probeT10 = (ProbeResult) results2.get(6);
        this.probeT11 = (ProbeResult) results2.get(7);
        this.probeT12 = (ProbeResult) results2.get(8);
        this.probeT13 = (ProbeResult) results2.get(9);
        this.probeT14 = (ProbeResult) results2.get(10);
        this.probeT110 = (ProbeResult) results2.get(11);
    }

    public void setProbeT103(ProbeSource probeSource) {
        this.probeT103 = runProbe(probeSource);
    }

    public void loadProbesT75T76(ProbeSource probeSource) {
        Map results = runProbeBatch(probeSource, 2);
        this.probeT75 = toLongHolder((ProbeResult) results.get(0));
        this.probeT76 = toLongHolder((ProbeResult) results.get(1));
    }

    public void setProbeT51(ProbeSource probeSource) {
        this.probeT51 = runProbe(probeSource);
        // HelperJNI.exprot is called with fixed arguments only after probeT51 is stored, and it
        // runs even when the probe failed, because runProbe catches failures from fetch.
        HelperJNI.exprot(11, -1);
    }

    public void setProbeT104(ProbeSource probeSource) {
        this.probeT104 = runProbe(probeSource);
    }

    public int setProbeT87(ProbeSource probeSource) {
        this.probeT87 = runProbe(probeSource);
        return 0;
    }

    public void setProbeT100(ProbeSource probeSource) {
        this.probeT100 = runProbe(probeSource);
    }

    public void setProbeT52(ProbeSource probeSource) {
        this.probeT52 = runProbe(probeSource);
    }

    public void setProbeT108(ProbeSource probeSource) {
        this.probeT108 = runProbe(probeSource);
    }

    public int setProbeT90(ProbeSource probeSource) {
        this.probeT90 = runProbe(probeSource);
        return 0;
    }

    public void setProbeT98(ProbeSource probeSource) {
        this.probeT98 = runProbe(probeSource);
    }

    public void setProbeT88(ProbeSource probeSource) {
        this.probeT88 = runProbe(probeSource);
    }

    public void setProbeT45(ProbeSource probeSource) {
        this.probeT45 = runProbe(probeSource);
    }

    public void setProbeT46(ProbeSource probeSource) {
        this.probeT46 = runProbe(probeSource);
    }

    public void setProbeT92(ProbeSource probeSource) {
        this.probeT92 = runProbe(probeSource);
    }

    public void setProbeT49(ProbeSource probeSource) {
        this.probeT49 = runProbe(probeSource);
    }

    public int setProbeT2(ProbeSource probeSource) {
        this.probeT2 = runProbe(probeSource);
        return 0;
    }

    /**
     * Piece 0 stays a string for probeT3 and piece 1 is parsed to int for probeT83; the return is
     * 0 whatever the outcome.
     */
    public int loadProbesT3T83(ProbeSource probeSource) {
        Map results = runProbeBatch(probeSource, 2);
        this.probeT3 = (ProbeResult) results.get(0);
        this.probeT83 = toIntHolder((ProbeResult) results.get(1));
        return 0;
    }

    public int loadProbesT0T1(ProbeSource probeSource) {
        Map results = runProbeBatch(probeSource, 2);
        this.probeT0 = (ProbeResult) results.get(0);
        this.probeT1 = (ProbeResult) results.get(1);
        return 0;
    }

    /**
     * Stores the given result as is, with no fetch or error handling; passing null clears the
     * field.
     */
    public void setProbeT800(ProbeResult probeResult) {
        this.probeT800 = probeResult;
    }

    /**
     * Turns a string of character pairs into bytes and then undoes a chained XOR to produce text.
     * Each pair yields one byte: the first character's index in a lookup string gives the high
     * four bits and the second's gives the low four, and an odd trailing character is ignored. Any
     * exception is printed and turns into a null result.
     */
    public static String decodeString(String str, int mod) {
        String result;
        try {
            int buffer = str.length();
            buffer /= 2;

            char[] arr = str.toCharArray();
            byte[] empty = new byte[buffer];
            for (int i = 0; i < buffer; i++) {
                char c1 = arr[i * 2];
                byte b1 = (byte) "".indexOf(c1);
                b1 = (byte) (b1 << 4);
                char c2 = arr[i * 2 + 1];
                int nn3 = (byte) "".indexOf(c2);
                byte b2 = (byte) nn3;
                empty[i] = ((byte) (b1 | b2));
            }
            // The key depends only on mod: mod XORed with 0x4E, truncated to a byte, so callers
            // choose a key by passing a different mod.
            byte key = (byte) (mod ^ 0x4E);
            int size = empty.length;
            byte split = 43;
            // The first byte uses the fixed XOR of 43 alone, without the key or a predecessor.
            empty[0] ^= split;
            byte helper = empty[0];
            int j = 1;
            // Each later byte is XORed with the key and with the previous byte as it was before
            // decoding; start saves that raw value before the overwrite, so the chain always uses
            // raw bytes. For raw bytes e0, e1, e2 the output is e0^43, e0^e1^key, e1^e2^key.
            while (j < size) {
                byte start = empty[j];

                empty[j] = ((byte) (helper ^ empty[j] ^ key));
                helper = start;
                j++;
            }
            // The bytes are read with the named charset; an unsupported name throws and falls
            // through to the catch.
            result = new String(empty, "");
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }
}
