// Stand-in for the measurement library's service interface (not served here): minimal type written so that the first commit's library-internal file unnamed/AppInstanceIdTask.java compiles.
package unnamed;

import android.os.RemoteException;

public interface MeasurementService {
    String getAppInstanceId(AppDescriptor app) throws RemoteException;
}
