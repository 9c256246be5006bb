package cn.zenbedex.android.core.probe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.IOException;

public class ProbeResultsTest {

    @Test
    public void probesCollectValuesAndTheirErrors() {
        ProbeResults results = new ProbeResults();
        results.setProbeT51(() -> "value");
        assertTrue(results.probeT51.success);
        assertEquals("value", results.probeT51.value);

        results.setProbeT48(() -> {
            throw new IOException("no such file");
        });
        assertFalse(results.probeT48.success);
        assertEquals("java.io.IOException: no such file", results.probeT48.error);

        // A batch splits on a separator the SDK keeps hidden, so each of its probes stays failed
        // and a number probe reads -1.
        results.loadThreeProbes(() -> "1,a,2");
        assertFalse(results.probeT64.success);
        assertEquals(-1, results.probeT65.value);
    }
}
