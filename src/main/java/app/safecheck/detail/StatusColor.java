package app.safecheck.detail;

/**
 * Colour of a status label, from the same table as the order list (SafeSupervisionOrderItem).
 */
public final class StatusColor {

    public static final Companion Companion = new Companion();

    private StatusColor() {
    }

    public static final class Companion {

        private Companion() {
        }

        public final int getColor(String status) {
            return SafeSupervisionOrderItem.statusColors.getStatusColor(status);
        }
    }
}
