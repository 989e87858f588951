package search;

import de.braletix.app.data.search.db.entity.SearchEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * The saved search terms, newest first.
 */
public interface SearchDao {
    Flow<List<SearchEntity>> getAll();

    /**
     * A term searched again replaces its row, so only its time changes.
     */
    Object insert(SearchEntity searchEntity, Continuation<? super Unit> continuation);

    Object deleteByTerm(String term, Continuation<? super Unit> continuation);

    Object clearAll(Continuation<? super Unit> continuation);
}
