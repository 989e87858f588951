package app.feedback.data;

import de.braletix.app.data.feedback.db.ContentFeedbackEntity;

import h90.z_2;

import l90.d_2;

public interface ContentFeedbackDao {
    Object clearAll(d_2<? super z_2> continuation);

    /**
     * Completes with null when no row matches.
     */
    Object findByContentId(String contentId, d_2<? super ContentFeedbackEntity> continuation);

    Object insert(ContentFeedbackEntity contentFeedbackEntity, d_2<? super z_2> continuation);
}
