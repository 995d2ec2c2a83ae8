/*
 * Tests the driver search against the stub service. An unknown DNI keeps the user on the search
 * screen with a refusal message. A known DNI opens ConductorActivity with its nine fields filled.
 * abrir is shared with ListasTest, which starts from a driver record.
 */
package consulta.pe.com.consultadatosateapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConductorTest {

    /**
     * Reuses the server if another test class already started it.
     */
    @BeforeClass
    public static void servicio() throws Exception {
        Apoyo.iniciarServicio();
    }

    /**
     * Searches by DNI and returns the driver screen that the search started, failing if another
     * screen was opened.
     */
    static ConductorActivity abrir(String dni) throws Exception {
        ConductorBusquedaActivity busqueda = Apoyo.buscar(ConductorBusquedaActivity.class, R.id.datodni, dni);
        return Apoyo.siguiente(busqueda, ConductorActivity.class);
    }

    @Test
    public void unknownDniIsNotAuthorized() throws Exception {
        ConductorBusquedaActivity busqueda = Apoyo.buscar(ConductorBusquedaActivity.class, R.id.datodni, "00000001");
        // Null means the search started no screen.
        assertNull(shadowOf(busqueda).getNextStartedActivity());
        assertEquals("CONDUCTOR NO AUTORIZADO", ((TextView) busqueda.findViewById(R.id.mensajebusqueda)).getText().toString());
    }

    @Test
    public void knownDniShowsTheDriversRecord() throws Exception {
        ConductorActivity conductor = abrir("09876543");
        // Values in the order of dato0 to dato8; the two dates are expected already shown as
        // dd/MM/yyyy.
        String[] esperado = {"20250387", "09876543", "ROSA ELENA HUAMAN TORRES", "AV. ESPERANZA 820, SANTA CLARA",
                "Q09876543", "A-IIIA", "15/01/2023", "15/01/2028", "VIGENTE"};
        int[] campos = {R.id.dato0, R.id.dato1, R.id.dato2, R.id.dato3, R.id.dato4, R.id.dato5, R.id.dato6,
                R.id.dato7, R.id.dato8};
        for (int i = 0; i < campos.length; i++)
            assertEquals(esperado[i], ((TextView) conductor.findViewById(campos[i])).getText().toString());
    }
}
