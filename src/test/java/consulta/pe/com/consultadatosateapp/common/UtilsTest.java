/*
 * Unit checks of two Utils string helpers, needing no Android runtime.
 */
package consulta.pe.com.consultadatosateapp.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class UtilsTest {

    @Test
    public void eliminarDecimalesDropsTheDecimalsOfGsonNumbers() {
        assertEquals("12", Utils.eliminarDecimales("12.0"));
        // 1.2345678E7 is 12345678.0, so the exponent form is expanded before the decimals are
        // dropped.
        assertEquals("12345678", Utils.eliminarDecimales("1.2345678E7"));
        assertNull(Utils.eliminarDecimales(null));
    }

    @Test
    public void stringFechaAAAAMMDDTurnsOnlyEightDigitDates() {
        assertEquals("14/03/2025", Utils.stringFechaAAAAMMDD("20250314"));
        // Not eight digits, so it is returned unchanged.
        assertEquals("2025-03-14", Utils.stringFechaAAAAMMDD("2025-03-14"));
        assertNull(Utils.stringFechaAAAAMMDD(null));
    }
}
