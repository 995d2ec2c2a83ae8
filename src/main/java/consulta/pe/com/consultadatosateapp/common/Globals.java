/*
 * Application subclass holding one app-wide mode string, starting as CIU.
 */
package consulta.pe.com.consultadatosateapp.common;

import android.app.Application;

public class Globals extends Application {

	private String modoApp = "CIU";

	public String getModoApp() {
		return modoApp;
	}

	public void setModoApp(String modoApp) {
		this.modoApp = modoApp;
	}
	
	
}
