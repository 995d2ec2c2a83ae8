package consulta.pe.com.consultadatosateapp.config;

public class ServicesConfig {
    // the service's base address; the system property url_json points it elsewhere (e.g. at a service on this machine)
    public static final String url_json=System.getProperty("url_json", "http://203.0.113.10/portal/AppServices/");
    public static final String versionApp="1.0.0";
    public static final String metodo_login="loginUsuario";
    public static final String metodo_version="consultaVersion";
    public static final String metodo_vehiculo="consultaPlaca";
    public static final String metodo_conductor="consultaConductor";
    public static final String metodo_empresa="consultaEmpresa";
}
