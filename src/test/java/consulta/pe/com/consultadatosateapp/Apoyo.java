/*
 * Helpers shared by the Robolectric screen tests. They start a local HTTP server in place of the
 * service, on the port taken from ServicesConfig.url_json and fed from
 * stubs/appservices/datos.json. The same server is kept across test classes. Screens are driven
 * the way a user would: pulsar taps a button by its text, and esperar runs the main looper until a
 * condition holds. siguiente then opens the screen that was started, and buscar joins these steps
 * for a search screen. iniciarServicio must run before any search or login.
 */
package consulta.pe.com.consultadatosateapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.sun.net.httpserver.HttpServer;

import consulta.pe.com.consultadatosateapp.config.ServicesConfig;

import org.robolectric.Robolectric;

import java.io.File;
import java.net.URI;
import java.util.function.BooleanSupplier;

import appservices.ServidorAppServices;

/** Test helpers: the service replacement at ServicesConfig.url_json, a tap on a button, waiting for the app. */
class Apoyo {

    /**
     * One server for the whole JVM; null means it is not running.
     */
    private static HttpServer servidor;

    static synchronized void iniciarServicio() throws Exception {
        if (servidor == null)
            servidor = ServidorAppServices.iniciar(URI.create(ServicesConfig.url_json).getPort(),
                    new File("stubs/appservices/datos.json"));
    }

    /**
     * Requires a running server; clearing the field lets the next iniciarServicio start a new one.
     */
    static synchronized void detenerServicio() {
        servidor.stop(0);
        servidor = null;
    }

    /** Runs the main looper until hecho holds, as the app's background work ends. */
    static void esperar(BooleanSupplier hecho) throws InterruptedException {
        // Polls for up to 10 s with 10 ms pauses. Work posted to the main looper, such as
        // onPostExecute, runs only when the looper is idled here.
        for (long fin = System.currentTimeMillis() + 10000; System.currentTimeMillis() < fin; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (hecho.getAsBoolean())
                return;
        }
        throw new AssertionError("the app did not finish in time");
    }

    /** Taps the button that shows texto. */
    static void pulsar(Activity actividad, String texto) {
        // Fails the test when no visible button in the window shows exactly this text.
        assertEquals(true, pulsar(actividad.getWindow().getDecorView(), texto));
    }

    /**
     * Depth-first search of the view tree; the first matching button is clicked and its
     * performClick result is returned.
     */
    private static boolean pulsar(View vista, String texto) {
        if (vista instanceof Button && ((Button) vista).getText().toString().equals(texto))
            return vista.performClick();
        if (vista instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) vista).getChildCount(); i++)
                if (pulsar(((ViewGroup) vista).getChildAt(i), texto))
                    return true;
        return false;
    }

    /** Opens the screen that actividad started, as Android does. */
    static <T extends Activity> T siguiente(Activity actividad, Class<T> pantalla) {
        // Takes the next started intent out of Robolectric's record. A second call therefore sees
        // the following start, or null.
        Intent intent = shadowOf(actividad).getNextStartedActivity();
        assertEquals(pantalla.getName(), intent.getComponent().getClassName());
        // The screen is built with the captured intent, so its extras, such as the forwarded reply
        // map, reach the new activity.
        return Robolectric.buildActivity(pantalla, intent).setup().get();
    }

    /** Types into a search screen's field, taps Buscar and waits for the reply. */
    static <T extends Activity> T buscar(Class<T> pantalla, int campo, String dato) throws Exception {
        T busqueda = Robolectric.buildActivity(pantalla).setup().get();
        ((android.widget.EditText) busqueda.findViewById(campo)).setText(dato);
        pulsar(busqueda, "Buscar");
        View cargando = busqueda.findViewById(R.id.loadingPanelBienvenida);
        // The search screen shows this panel when Buscar is tapped and hides it when the reply
        // arrives, so INVISIBLE marks the end.
        esperar(() -> cargando.getVisibility() == View.INVISIBLE);
        return busqueda;
    }
}
