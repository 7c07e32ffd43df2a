/*
 * When request.t() is true it calls A on z72.b(owner). Otherwise it passes the request to
 * z72.c(owner).a and hands the return value to z, or any thrown exception to y.
 */
package unnamed;

public final class ResultDeliveryRunnable implements Runnable{
   private final s72 request;
   private final z72 owner;

   public ResultDeliveryRunnable(z72 owner, s72 request) {
      this.owner = owner;
      this.request = request;
   }

   @Override
   public final void run() {
      if (this.request.t()) {
         z72.b(this.owner).A();
      } else {
         Object result;
         try {
            result = z72.c(this.owner).a(this.request);
         } catch (q72 wrapped) {
            // A q72 is unwrapped so that y receives its cause when that cause is an Exception;
            // otherwise the q72 itself is passed.
            if (wrapped.getCause() instanceof Exception) {
               z72.b(this.owner).y((Exception)wrapped.getCause());
            } else {
               z72.b(this.owner).y(wrapped);
            }
            return;
         } catch (Exception exception) {
            z72.b(this.owner).y(exception);
            return;
         }
         z72.b(this.owner).z(result);
      }

   }
}
