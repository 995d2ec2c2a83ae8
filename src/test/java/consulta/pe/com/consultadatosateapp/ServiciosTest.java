/*
 * Calls the version and company web-service clients against a running service and checks their
 * result maps, then stops the service and checks that both report res false. The service starts
 * once for the class, so the stopping test must start it again.
 */
package consulta.pe.com.consultadatosateapp;

import static org.junit.Assert.assertEquals;

import consulta.pe.com.consultadatosateapp.call.Consumir_Empresa_Json;
import consulta.pe.com.consultadatosateapp.call.Consumir_Version_Json;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ServiciosTest {

    @BeforeClass
    public static void servicio() throws Exception {
        Apoyo.iniciarServicio();
    }

    @Test
    public void versionAndCompanyComeFromTheService() {
        HashMap version = Consumir_Version_Json.invoceWS();
        assertEquals(true, version.get("res"));
        assertEquals("1.0.0", ((Map) version.get("datosVersion")).get("VERSION"));

        HashMap empresa = Consumir_Empresa_Json.invoceWS("20500067890");
        assertEquals(true, empresa.get("res"));
        assertEquals("EMPRESA DE TRANSPORTES LOS ANDES S.A.", ((Map) empresa.get("datosVehiculo")).get("RAZON_SOCIAL"));
        // An unknown RUC still yields a datosVehiculo map, only an empty one; a missing map would
        // make the size call throw.
        assertEquals(0, ((Map) Consumir_Empresa_Json.invoceWS("20999999999").get("datosVehiculo")).size());
    }

    @Test
    public void unreachableServiceGivesResFalse() throws Exception {
        Apoyo.detenerServicio();
        try {
            assertEquals(false, Consumir_Version_Json.invoceWS().get("res"));
            assertEquals(false, Consumir_Empresa_Json.invoceWS("20500067890").get("res"));
        } finally {
            // Done in finally so later tests, which rely on the single start in servicio, still
            // find the service even if an assertion above fails.
            Apoyo.iniciarServicio();
        }
    }
}
