/*
 * Immutable EventBus wrapper around one PelroRenBean, handed to subscribers unchanged through
 * getPelroRenBean.
 */
package event;

import com.qualerel.im.bean.PelroRenBean;

/**
 * A change of the answering list pushed over IM: the user to add to or drop from the list.
 */
public class PelroRenEvent {
    private final PelroRenBean pelroRenBean;

    public PelroRenEvent(PelroRenBean pelroRenBean) {
        this.pelroRenBean = pelroRenBean;
    }

    public PelroRenBean getPelroRenBean() {
        return pelroRenBean;
    }
}
