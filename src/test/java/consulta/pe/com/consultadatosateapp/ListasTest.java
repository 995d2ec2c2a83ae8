/*
 * Tests the infraction and account lists reached from a vehicle record and from a driver record,
 * using the stub service's data. revisar checks one list: title, row count, the date field of the
 * first row, then filtering down to one row and tapping it to get its toast. A record with neither
 * list shows a toast for each button and opens nothing.
 */
package consulta.pe.com.consultadatosateapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ListasTest {

    @BeforeClass
    public static void servicio() throws Exception {
        Apoyo.iniciarServicio();
    }

    /**
     * Text of a TextView on the given screen.
     */
    private static String texto(Activity actividad, int vista) {
        return ((TextView) actividad.findViewById(vista)).getText().toString();
    }

    /** Checks a list's title and rows, one row's date as shown, then filters and taps the one row left. */
    private static void revisar(Activity lista, int idLista, String titulo, int filas, int idFecha, String fecha,
                                String filtro, String tostada) throws Exception {
        assertEquals(titulo, texto(lista, R.id.titplaca));
        ListView listView = lista.findViewById(idLista);
        assertEquals(filas, listView.getCount());
        // Builds the first row through the adapter directly, without laying out the list.
        View fila = listView.getAdapter().getView(0, null, listView);
        assertEquals(fecha, ((TextView) fila.findViewById(idFecha)).getText().toString());

        ((EditText) lista.findViewById(R.id.myFilter)).setText(filtro);
        // Filtering finishes on the main looper, so the count is polled instead of read at once.
        Apoyo.esperar(() -> listView.getCount() == 1);
        // Taps the single remaining row; its toast must equal tostada.
        listView.performItemClick(null, 0, 0);
        assertEquals(tostada, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void infractionsOfAPlateAndOfADriver() throws Exception {
        // Mode "FIS" and plate "ABC123" are passed to VehiculoTest.abrir, which opens that plate's
        // vehicle record.
        VehiculoActivity vehiculo = VehiculoTest.abrir("FIS", "ABC123");
        Apoyo.pulsar(vehiculo, "Infracciones");
        ListViewInfraccionesActivity lista = Apoyo.siguiente(vehiculo, ListViewInfraccionesActivity.class);
        assertEquals("Vehículo / Infracciones", texto(lista, R.id.lblTexto_test));
        // Two infractions for the plate; "carretera" leaves only the one whose tap toasts
        // "RS-2025-2240".
        revisar(lista, R.id.listView_infracciones, "Nº Placa : ABC123", 2, R.id.datofecha, "14/03/2025",
                "carretera", "RS-2025-2240");

        ConductorActivity conductor = ConductorTest.abrir("09876543");
        Apoyo.pulsar(conductor, "Infracciones");
        lista = Apoyo.siguiente(conductor, ListViewInfraccionesActivity.class);
        // The same list screen serves a driver, and its title then names the DNI instead of the
        // plate.
        revisar(lista, R.id.listView_infracciones, "Nº DNI : 09876543", 2, R.id.datofecha, "22/01/2026",
                "vencido", "RS-2026-0788");
    }

    @Test
    public void accountsOfAPlateAndOfADriver() throws Exception {
        VehiculoActivity vehiculo = VehiculoTest.abrir("FIS", "B7K456");
        Apoyo.pulsar(vehiculo, "Cuentas");
        ListViewCuentasActivity lista = Apoyo.siguiente(vehiculo, ListViewCuentasActivity.class);
        assertEquals("Vehículo / Cuentas", texto(lista, R.id.lblTexto_test));
        // For vehicle accounts the checked date field is dato5, shown as "05/01/2026".
        revisar(lista, R.id.listView_cuentas, "Nº Placa : B7K456", 2, R.id.dato5, "05/01/2026",
                "credencial", "DERECHO DE CREDENCIAL");

        ConductorActivity conductor = ConductorTest.abrir("41234567");
        Apoyo.pulsar(conductor, "Cuentas");
        lista = Apoyo.siguiente(conductor, ListViewCuentasActivity.class);
        // For driver accounts the checked field is dato7, expected to read "0.0".
        revisar(lista, R.id.listView_cuentas, "Nº DNI : 41234567", 2, R.id.dato7, "0.0",
                "pendiente", "MULTA T-02");
    }

    @Test
    public void aRecordWithNoneSaysSo() throws Exception {
        VehiculoActivity vehiculo = VehiculoTest.abrir("FIS", "C1D789");
        Apoyo.pulsar(vehiculo, "Infracciones");
        // Expected toast texts are compared character for character with the app's messages.
        assertEquals("No se encontraton infracciones....", ShadowToast.getTextOfLatestToast());
        Apoyo.pulsar(vehiculo, "Cuentas");
        assertEquals("No se encontraton cuentas....", ShadowToast.getTextOfLatestToast());
        // Neither tap started a screen.
        assertNull(shadowOf(vehiculo).getNextStartedActivity());
    }
}
