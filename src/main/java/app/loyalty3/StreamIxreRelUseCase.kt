/*
 * Chooses the stores for a participating-store intention. Each branch combines the store stream
 * with one other flow and keeps the stores whose id that flow lists. combine emits again when
 * either side emits, but waits until both have emitted once.
 */
package app.loyalty3

import app.content.Store
import de.braletix.app.data.graphql.type.StoreFlowAction
import de.braletix.app.data.loyalty.intention.ParticipatingStoreIntention
import app.data.store.StoreRepository
import app.extensions.unwrapAsFlow
import loyalty.LoyaltyRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import store.StoreId

class StreamIxreRelUseCase(
    private val loyaltyRepository: LoyaltyRepository,
    private val storeRepository: StoreRepository
) {
    operator fun invoke(
        intention: ParticipatingStoreIntention
    ): Flow<List<Store>> {
        return when (intention) {
            is ParticipatingStoreIntention.Coupon -> {
                // unwrapAsFlow turns the coupon lookup into a flow so that combine can pair it
                // with the store stream.
                val coupons = unwrapAsFlow {
                    loyaltyRepository
                        .getCoupon(
                            couponId = intention.couponId
                        )
                }
                val stores = storeRepository.streamStores()
                // A store is kept if any ixreRel entry of the coupon names its id, so an empty
                // ixreRel yields an empty list.
                combine(coupons, stores) { coupon, stores ->
                    stores.filter { store ->
                        coupon.ixreRel
                            .any { it.fragments.participatingStore.id == store.id }
                    }
                }
            }

            ParticipatingStoreIntention.StoreAll -> {
                val loyaltyCards = loyaltyRepository.streamLoyaltyCard()
                val stores = storeRepository.streamStores()
                // Uses the same matching as the coupon branch, but against the live loyalty card.
                combine(loyaltyCards, stores) { card, s ->
                    s.filter { store ->
                        card.ixreRel
                            .any { store.id == it.fragments.participatingStore.id }
                    }
                }
            }

            ParticipatingStoreIntention.StoreNone -> {
                val rawStores = storeRepository.streamStores()
                val legit = unwrapAsFlow {
                    storeRepository
                        .fetchByFilter(StoreFlowAction.LEGITIMATIONKEYCUSTOMER)
                }

                // The fetched ids are StoreId values, so each store's id is wrapped before the
                // contains check.
                combine(rawStores, legit) { stores, ids ->
                    stores.filter { it ->
                        ids.contains(StoreId(it.id))
                    }
                }
            }
        }
    }
}
