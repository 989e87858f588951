/*
 * Converts customer cards between the GraphQL CustomerCard type and the CustomerCardEntity
 * subtypes LoyaltyCardEntity, EmployeeCardEntity and GarviLioCardEntity. The GraphQL type holds
 * one optional fragment per card kind. toCustomerCard picks the entity subtype from whichever
 * fragment is set, and toCardDto goes back through local helper functions. Store lists are
 * flattened to ids on the way in and rewrapped as ParticipatingStore fragments on the way out. A
 * GarviLio card's legitimation state is split into optional processed and pending parts.
 */
package app.loyalty.mapping2

import app.content.GarviLioCard
import app.content.CustomerCard
import app.content.EmployeeCard
import app.content.LegitimationState
import app.content.LoyaltyCard
import app.content.ParticipatingStore
import app.content.PendingLegitimationInfo
import app.content.ProcessedLegitimationInfo
import app.content.StyledLink
import app.core.result.FailureException
import de.braletix.app.data.failure.UnhandledGraphQlSubtypeFailure
import de.braletix.app.data.graphql.type.ButtonStyle
import de.braletix.app.data.loyalty.model.CustomerCardEntity

class CustomerCardMapper {
    fun toCustomerCard(card: CustomerCard): CustomerCardEntity {
        // Fragments are checked in the order loyalty, employee, GarviLio, so if more than one were
        // set the first non-null one wins. If none is set, the call throws FailureException with
        // an UnhandledGraphQlSubtypeFailure naming CustomerCard.
        return when {
            card.fragments.loyaltyCard != null -> {
                // This shadows the parameter, so inside this branch card means the loyalty
                // fragment.
                val card = card.fragments.loyaltyCard
                CustomerCardEntity.LoyaltyCardEntity(
                    marketCustomerNumber = card.marketCustomerNumber,
                    cardId = card.cardId,
                    storeIds = card.ixreRel.map { it.fragments.participatingStore.id },
                    redeemedCustomerCardId = card.redeemedLegacyCardId,
                )
            }

            card.fragments.employeeCard != null -> {
                val card = card.fragments.employeeCard
                // The fragment's employeeCardId is stored in the entity's cardId field, and no
                // store ids are kept for employee cards.
                CustomerCardEntity.EmployeeCardEntity(
                    marketCustomerNumber = card.marketCustomerNumber,
                    cardId = card.employeeCardId,
                )
            }

            card.fragments.garviLioCard != null -> {
                val card = card.fragments.garviLioCard
                // The processed and pending parts are read from the same legitimation state and
                // converted separately, so either, both or neither may end up non-null on the
                // entity.
                CustomerCardEntity.GarviLioCardEntity(
                    storeIds = card.ixreRel.map { it.fragments.participatingStore.id },
                    processedLegitimationInfo = card.state.fragments.legitimationState.fragments.processedLegitimationInfo?.let {
                        CustomerCardEntity.GarviLioCardEntity.ProcessedLegitimationInfo(
                            marketCustomerNumber = it.marketCustomerNumber,
                            cardId = it.cardId,
                            discountText = it.discountText,
                        )
                    },
                    pendingLegitimationInfo = card.state.fragments.legitimationState.fragments.pendingLegitimationInfo?.let {
                        // The link's button style is stored as its raw string value, and toCardDto
                        // turns it back with ButtonStyle.fromRawValue.
                        CustomerCardEntity.GarviLioCardEntity.PendingLegitimationInfo(
                            title = it.title,
                            description = it.description,
                            link = it.link?.let { link ->
                                CustomerCardEntity.GarviLioCardEntity.PendingLegitimationInfo.LinkEntity(
                                    title = link.fragments.styledLink.title,
                                    targetUrl = link.fragments.styledLink.url,
                                    iconUrl = link.fragments.styledLink.icon,
                                    style = link.fragments.styledLink.style.rawValue,
                                )
                            },
                        )
                    },
                )
            }

            else -> throw FailureException(UnhandledGraphQlSubtypeFailure(CustomerCard::class))
        }
    }

    // Only the fragment matching the entity's subtype is filled, the others stay null.
    fun toCardDto(entity: CustomerCardEntity): CustomerCard.Fragments {
        fun toProcessedLegitimation(entity: CustomerCardEntity.GarviLioCardEntity): ProcessedLegitimationInfo? {
            return entity.processedLegitimationInfo?.let {
                ProcessedLegitimationInfo(
                    marketCustomerNumber = it.marketCustomerNumber,
                    cardId = it.cardId,
                    discountText = it.discountText,
                )
            }
        }

        // A missing link stays null. A present one is wrapped in a StyledLink fragment, with
        // targetUrl mapped to url and iconUrl mapped to icon.
        fun toPendingLegitimation(entity: CustomerCardEntity.GarviLioCardEntity): PendingLegitimationInfo? {
            return entity.pendingLegitimationInfo?.let {
                PendingLegitimationInfo(
                    title = it.title,
                    description = it.description,
                    link = it.link?.let { link ->
                        PendingLegitimationInfo.Link(
                            fragments = PendingLegitimationInfo.Link.Fragments(
                                StyledLink(
                                    style = ButtonStyle.fromRawValue(link.style),
                                    title = link.title,
                                    url = link.targetUrl,
                                    icon = link.iconUrl,
                                )
                            )
                        )
                    },
                )
            }
        }

        // Despite its name, this builds the GarviLioCard fragment, nesting both legitimation parts
        // under state and then under LegitimationState fragments. A null storeIds becomes an empty
        // ixreRel list, so a round trip through toCustomerCard gives back an empty list rather
        // than null.
        fun toBusinessCard(entity: CustomerCardEntity.GarviLioCardEntity): GarviLioCard {
            return GarviLioCard(
                state = GarviLioCard.State(
                    fragments = GarviLioCard.State.Fragments(
                        legitimationState = LegitimationState(
                            fragments = LegitimationState.Fragments(
                                processedLegitimationInfo = toProcessedLegitimation(entity),
                                pendingLegitimationInfo = toPendingLegitimation(entity),
                            )
                        )
                    )
                ),
                ixreRel = entity.storeIds?.map { storeId ->
                    GarviLioCard.ParticipatingStore(
                        fragments = GarviLioCard.ParticipatingStore.Fragments(
                            ParticipatingStore(id = storeId)
                        )
                    )
                } ?: emptyList(),
            )
        }

        fun toEmployeeCard(entity: CustomerCardEntity.EmployeeCardEntity): EmployeeCard {
            return EmployeeCard(
                employeeCardId = entity.cardId,
                marketCustomerNumber = entity.marketCustomerNumber,
            )
        }

        // redeemedCustomerCardId goes back to redeemedLegacyCardId, and a null storeIds again
        // becomes an empty list.
        fun toLoyaltyCard(entity: CustomerCardEntity.LoyaltyCardEntity): LoyaltyCard {
            return LoyaltyCard(
                cardId = entity.cardId,
                marketCustomerNumber = entity.marketCustomerNumber,
                ixreRel = entity.storeIds?.map { storeId ->
                    LoyaltyCard.ParticipatingStore(
                        fragments = LoyaltyCard.ParticipatingStore.Fragments(
                            ParticipatingStore(id = storeId)
                        )
                    )
                } ?: emptyList(),
                redeemedLegacyCardId = entity.redeemedCustomerCardId
            )
        }

        // An entity that is none of these three subtypes gets Fragments with all three fields
        // null, which toCustomerCard would reject with the unhandled-subtype failure.
        return CustomerCard.Fragments(
            loyaltyCard = (entity as? CustomerCardEntity.LoyaltyCardEntity)?.let(::toLoyaltyCard),
            employeeCard = (entity as? CustomerCardEntity.EmployeeCardEntity)?.let(::toEmployeeCard),
            garviLioCard = (entity as? CustomerCardEntity.GarviLioCardEntity)?.let(::toBusinessCard),
        )
    }
}
