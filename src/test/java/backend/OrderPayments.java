package backend;

import com.google.gson.JsonObject;

/**
 * For tests only: what a payment provider would report when an order is paid. The backend stand-in itself never
 * pays an order; this reaches a running stand-in's state from among the tests.
 */
public final class OrderPayments {

    /** Marks an order paid and grants its VIP product. False when no running stand-in knows it. */
    public static boolean markOrderPaid(String orderSn) {
        for (BackendServer s : BackendServer.RUNNING) {
            synchronized (s) {
                BackendServer.Order o = s.orders.get(orderSn);
                if (o != null) {
                    if (!o.paid) {
                        o.paid = true;
                        BackendServer.User u = s.users.get(o.userId);
                        JsonObject product = s.product(o.vid);
                        if (u != null && product != null) {
                            long from = Math.max(System.currentTimeMillis(), u.vipUntil);
                            u.vipUntil = from + product.get("days").getAsLong() * BackendServer.DAY;
                            u.svip |= product.get("svip").getAsBoolean();
                        }
                    }
                    return true;
                }
            }
        }
        return false;
    }
}
