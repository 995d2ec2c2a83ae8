/*
 * Drives the vehicle search screen through Robolectric and checks the record screen it opens under
 * two app modes. abrir sets the mode on the Globals application, runs the search with a plate,
 * then moves to VehiculoActivity, whose dato views the tests read. Under FIS all twenty-one dato
 * fields are shown and filled. Under CIU only plate, company, RUC and the certificate state in
 * dato5_alterno show.
 */
package consulta.pe.com.consultadatosateapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import consulta.pe.com.consultadatosateapp.common.Globals;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class VehiculoTest {

    /**
     * The twenty-one fields dato0 to dato20 in index order; the citizen test relies on that order,
     * treating index 3 onward as hidden.
     */
    private static final int[] CAMPOS = {R.id.dato0, R.id.dato1, R.id.dato2, R.id.dato3, R.id.dato4, R.id.dato5,
            R.id.dato6, R.id.dato7, R.id.dato8, R.id.dato9, R.id.dato10, R.id.dato11, R.id.dato12, R.id.dato13,
            R.id.dato14, R.id.dato15, R.id.dato16, R.id.dato17, R.id.dato18, R.id.dato19, R.id.dato20};

    @BeforeClass
    public static void servicio() throws Exception {
        Apoyo.iniciarServicio();
    }

    static VehiculoActivity abrir(String modo, String placa) throws Exception {
        ((Globals) RuntimeEnvironment.getApplication()).setModoApp(modo);
        VehiculoBusquedaActivity busqueda = Apoyo.buscar(VehiculoBusquedaActivity.class, R.id.datoplaca, placa);
        return Apoyo.siguiente(busqueda, VehiculoActivity.class);
    }

    private static String texto(VehiculoActivity vehiculo, int campo) {
        return ((TextView) vehiculo.findViewById(campo)).getText().toString();
    }

    @Test
    public void searchOpensTheRecordOrSaysTheVehicleIsUnknown() throws Exception {
        VehiculoBusquedaActivity busqueda = Apoyo.buscar(VehiculoBusquedaActivity.class, R.id.datoplaca, "abc123");
        // peekNextStartedActivity reads the queued intent without removing it, so the same intent
        // is still queued for the siguiente call below.
        HashMap respuesta = (HashMap) shadowOf(busqueda).peekNextStartedActivity().getSerializableExtra("mapRespuesta");
        assertEquals("PLACA", respuesta.get("TIPODATOBUSQ"));
        // Typed in lower case, the plate is sent upper-cased.
        assertEquals("ABC123", respuesta.get("DATOBUSQ"));
        assertEquals(true, respuesta.get("res"));
        Apoyo.siguiente(busqueda, VehiculoActivity.class);

        busqueda = Apoyo.buscar(VehiculoBusquedaActivity.class, R.id.datoplaca, "ZZZ999");
        // An unknown plate opens nothing and shows its message on the search screen instead.
        assertNull(shadowOf(busqueda).getNextStartedActivity());
        assertEquals("VEHÍCULO NO AUTORIZADO", ((TextView) busqueda.findViewById(R.id.mensajebusqueda)).getText().toString());
    }

    @Test
    public void inspectorSeesEveryField() throws Exception {
        VehiculoActivity vehiculo = abrir("FIS", "ABC123");
        for (int campo : CAMPOS) {
            assertEquals(View.VISIBLE, vehiculo.findViewById(campo).getVisibility());
            // The resource entry name labels the failure, so an empty field is reported by name,
            // such as dato7.
            assertTrue(vehiculo.getResources().getResourceEntryName(campo), texto(vehiculo, campo).length() > 0);
        }
        assertEquals("TRANSPORTES SANTA ROSA S.A.C.", texto(vehiculo, R.id.dato1));
        assertEquals("10023456", texto(vehiculo, R.id.dato3));
        assertEquals("05/02/2024", texto(vehiculo, R.id.dato14));
        assertEquals("05/02/2027", texto(vehiculo, R.id.dato6));
        assertEquals("JUAN CARLOS QUISPE MAMANI", texto(vehiculo, R.id.dato17));
        assertEquals("10/03/2029", texto(vehiculo, R.id.dato19));
        // Hidden for the inspector, while the citizen test below expects it shown.
        assertEquals(View.GONE, vehiculo.findViewById(R.id.dato5_alterno).getVisibility());
    }

    @Test
    public void citizenSeesPlateCompanyRucAndCertificateStatus() throws Exception {
        VehiculoActivity vehiculo = abrir("CIU", "B7K456");
        for (int campo : new int[] {R.id.dato0, R.id.dato1, R.id.dato2, R.id.dato5_alterno})
            assertEquals(View.VISIBLE, vehiculo.findViewById(campo).getVisibility());
        assertEquals("B7K456", texto(vehiculo, R.id.dato0));
        assertEquals("20500067890", texto(vehiculo, R.id.dato2));
        assertEquals("VENCIDO", texto(vehiculo, R.id.dato5_alterno));
        for (int i = 3; i < CAMPOS.length; i++)
            assertEquals(View.GONE, vehiculo.findViewById(CAMPOS[i]).getVisibility());
        // The citizen also gets no buttons row.
        assertEquals(View.GONE, vehiculo.findViewById(R.id.buttons).getVisibility());
    }
}
