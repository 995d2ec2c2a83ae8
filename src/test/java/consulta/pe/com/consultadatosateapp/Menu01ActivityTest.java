/*
 * Tests the app's entry point and how Back behaves. The launcher screen is found through the
 * manifest's launch intent, not by naming a class, and it must be Menu01Activity with both mode
 * buttons shown. Each button stores its mode in the Globals application, finishes the menu and
 * opens its screen: Ciudadano opens the vehicle search and Fiscalizador opens the login. On four
 * screens Back must show a dialog: Cancelar keeps the screen, and Salir finishes it.
 */
package consulta.pe.com.consultadatosateapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import consulta.pe.com.consultadatosateapp.common.Globals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class Menu01ActivityTest {

    /** The app's start: the launcher activity that the manifest names. README's start command runs this. */
    @Test
    public void launcherShowsBothModes() throws Exception {
        // The application and its launch intent come from the app's manifest.
        Context app = RuntimeEnvironment.getApplication();
        Intent inicio = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Built by reflection from the launch intent, so the test follows whatever the manifest
        // declares.
        Activity menu = Robolectric.buildActivity(
                Class.forName(inicio.getComponent().getClassName()).asSubclass(Activity.class), inicio).setup().get();

        Button ciudadano = menu.findViewById(R.id.btnCiudadano);
        Button fiscalizador = menu.findViewById(R.id.btnFiscalizador);
        // Prints the title and both labels to standard output.
        System.out.println(menu.getTitle() + ": [" + ciudadano.getText() + "] [" + fiscalizador.getText() + "]");
        assertEquals(Menu01Activity.class, menu.getClass());
        assertEquals("Ciudadano", ciudadano.getText().toString());
        assertEquals("Fiscalizador", fiscalizador.getText().toString());
        assertEquals(View.VISIBLE, fiscalizador.getVisibility());
        // The loading panel starts hidden.
        assertEquals(View.INVISIBLE, menu.findViewById(R.id.loadingPanelLogin).getVisibility());
    }

    @Test
    public void eachModeOpensItsScreen() throws Exception {
        // The application object is expected to be Globals. Setting "FIS" first makes the switch
        // to "CIU" visible.
        Globals app = (Globals) RuntimeEnvironment.getApplication();
        app.setModoApp("FIS");
        Menu01Activity menu = Robolectric.buildActivity(Menu01Activity.class).setup().get();
        Apoyo.pulsar(menu, "Ciudadano");
        // Waits until the menu finishes itself after the tap.
        Apoyo.esperar(() -> menu.isFinishing());
        assertEquals("CIU", app.getModoApp());
        Apoyo.siguiente(menu, VehiculoBusquedaActivity.class);

        // A fresh menu is built because the first one has finished.
        Menu01Activity otro = Robolectric.buildActivity(Menu01Activity.class).setup().get();
        Apoyo.pulsar(otro, "Fiscalizador");
        Apoyo.esperar(() -> otro.isFinishing());
        assertEquals("FIS", app.getModoApp());
        Apoyo.siguiente(otro, LoginActivity.class);
    }

    /** Back on the entry and search screens asks before closing the app. */
    @Test
    public void backAsksToLeave() {
        // The four screens that answer Back with the exit dialog.
        for (Class<? extends Activity> pantalla : java.util.List.of(Menu01Activity.class, LoginActivity.class,
                ConductorBusquedaActivity.class, VehiculoBusquedaActivity.class)) {
            Activity actividad = Robolectric.buildActivity(pantalla).setup().get();
            // pressed and released as a user does: the screen stays until the dialog's choice
            actividad.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            actividad.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            // Runs posted work so the dialog is shown before it is read.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertTrue(pantalla.getSimpleName(), !actividad.isFinishing());
            AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
            // Cancelar is the neutral button, and tapping it must leave the screen running.
            assertEquals("Cancelar", dialogo.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
            dialogo.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
            assertTrue(!actividad.isFinishing());

            // A second Back, sent straight to onKeyDown, opens a new dialog to test Salir.
            actividad.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            dialogo = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Salir", dialogo.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
            dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            // Salir finishes the screen, along with the rest of its task.
            assertTrue(pantalla.getSimpleName(), actividad.isFinishing());
        }
    }
}
