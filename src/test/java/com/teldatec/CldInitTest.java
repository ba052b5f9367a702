/*
 * Checks that a value set with setConfig is returned in place of the default, and that an unset
 * key returns the default.
 */
package com.teldatec;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CldInitTest extends AppTestCase {
    @Test
    public void configValueWinsOverDefaultAndAbsentKeyGivesDefault() {
        CldInit.setConfig("music", "off");
        assertEquals("off", CldInit.getGameConfig("music", "on"));
        assertEquals("on", CldInit.getGameConfig("sound", "on"));
    }
}
