/*
 * Tests the login screen against the stub service. ingresar fills user and password, taps Ingresar
 * and waits until the login form is visible again. Right credentials open the vehicle search and
 * finish the login screen. Wrong or missing ones leave a toast and start nothing. With the server
 * stopped, the login reports an error, and the server is started again afterwards.
 */
package consulta.pe.com.consultadatosateapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @BeforeClass
    public static void servicio() throws Exception {
        Apoyo.iniciarServicio();
    }

    /**
     * A new LoginActivity is built on each call, so no earlier attempt leaves state behind.
     */
    private LoginActivity ingresar(String usuario, String clave) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.txtBuscador1)).setText(usuario);
        ((EditText) login.findViewById(R.id.txtBuscador2)).setText(clave);
        Apoyo.pulsar(login, "Ingresar");
        View formulario = login.findViewById(R.id.llFondoLogin);
        // The form becomes visible again once the reply has been handled.
        Apoyo.esperar(() -> formulario.getVisibility() == View.VISIBLE);
        return login;
    }

    @Test
    public void rightUserOpensVehicleSearch() throws Exception {
        // These credentials are accepted by the stub data.
        LoginActivity login = ingresar("fiscal02", "ruta45");
        Apoyo.siguiente(login, VehiculoBusquedaActivity.class);
        assertEquals(true, login.isFinishing());
    }

    @Test
    public void wrongOrMissingCredentialsStayWithAMessage() throws Exception {
        // The same password with another user is refused.
        LoginActivity login = ingresar("fiscal01", "ruta45");
        assertEquals("Usuario y/o contraseña incorrecto", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());

        // An empty password gets a different message from a wrong one.
        ingresar("fiscal01", "");
        assertEquals("Debe ingresar usuario y clave", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serviceDownIsReported() throws Exception {
        // Stopping the shared server makes the request fail, as it would with the service down.
        Apoyo.detenerServicio();
        try {
            LoginActivity login = ingresar("fiscal01", "ate2026");
            assertEquals("Error en datos ingresados.", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(login).getNextStartedActivity());
        } finally {
            // Restarted in finally so later tests in the same JVM still find the server.
            Apoyo.iniciarServicio();
        }
    }
}
