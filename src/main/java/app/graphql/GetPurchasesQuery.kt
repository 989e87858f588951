package app.graphql

import content.Custom
import app.content.Link
import app.cache.request.m_2
import app.cache.request.o_2
import app.cache.request.p_2

/**
 * Response model of the purchases query. Each type builds itself in its companion read from an o_2
 * reader, and its Readers objects adapt that read for nested object and list reads.
 */
class GetPurchasesQuery {
    class Data(
        val title: List<PurchaseGroup?>
    ) {
        object Readers {
            /**
             * Runs once per list entry. c hands an object reader for the entry to ParseLink, which
             * builds one PurchaseGroup.
             */
            object ReadLink : (o_2.b_2) -> PurchaseGroup {
                override fun invoke(reader: o_2.b_2): PurchaseGroup {
                    return reader.c(ParseLink)
                }

                object ParseLink : (o_2) -> PurchaseGroup {
                    override fun invoke(reader: o_2): PurchaseGroup {
                        return PurchaseGroup.read(reader)
                    }
                }
            }
        }

        companion object {
            /**
             * Takes non-null elements, while Data.title is List<PurchaseGroup?>. Null entries must
             * be removed before that list can be passed here.
             */
            object LinkListWriter : (List<PurchaseGroup>?, p_2.b_2) -> Unit {
                override fun invoke(item: List<PurchaseGroup>?, listItemWriter: p_2.b_2) {
                    return writeList(item, listItemWriter)
                }

                /**
                 * A null list makes no e calls, so it writes the same as an empty list.
                 */
                fun writeList(item: List<PurchaseGroup>?, listItemWriter: p_2.b_2) {
                    item?.forEach { listItemValue -> listItemWriter.e(listItemValue.marshaller()) }
                }
            }

            /**
             * title is required and throws at !! if the reader returns null for it. Null entries
             * inside the list are allowed.
             */
            fun read(reader: o_2): Data {
                return Data(
                    title = reader.a("title", Data.Readers.ReadLink)!!
                )
            }
        }
    }

    class ArticleGroup(
        val media: List<Article?>?,
        val status: List<List<SubtotalList>?>?
    ) {
        object Readers {
            /**
             * Runs once per media entry, delegating to Article.read through an object reader.
             */
            object ReadSection : (o_2.b_2) -> Article {
                override fun invoke(reader: o_2.b_2): Article {
                    return reader.c(ParseSection)
                }

                object ParseSection : (o_2) -> Article {
                    override fun invoke(reader: o_2): Article {
                        return Article.read(reader)
                    }
                }
            }

            // Reads one inner list; every item of it must be present.
            object ReadUnitList : (o_2.b_2) -> List<SubtotalList> {
                override fun invoke(reader: o_2.b_2): List<SubtotalList> {
                    // Example: an inner list [a, b] gives two SubtotalList items, [] gives an
                    // empty list, and [a, null] throws at !!.
                    return reader.a(ReadUnit).map { listItem -> listItem!! }
                }

                object ReadUnit : (o_2.b_2) -> SubtotalList {
                    override fun invoke(reader: o_2.b_2): SubtotalList {
                        return reader.c(ParseUnit)
                    }

                    object ParseUnit : (o_2) -> SubtotalList {
                        override fun invoke(reader: o_2): SubtotalList {
                            return SubtotalList.read(reader)
                        }
                    }
                }
            }
        }

        companion object {
            object SectionListWriter : (List<Article>?, p_2.b_2) -> Unit {
                override fun invoke(item: List<Article>?, listItemWriter: p_2.b_2) {
                    return writeList(item, listItemWriter)
                }

                fun writeList(item: List<Article>?, listItemWriter: p_2.b_2) {
                    item?.forEach { listItemValue -> listItemWriter.e(listItemValue.marshaller()) }
                }
            }

            // Writes each inner list through the nested list writer below.
            object NestedUnitListWriter : (List<List<SubtotalList>?>?, p_2.b_2) -> Unit {
                override fun invoke(
                    item: List<List<SubtotalList>?>?,
                    listItemWriter: p_2.b_2
                ) {
                    return writeNestedList(item, listItemWriter)
                }

                fun writeNestedList(item: List<List<SubtotalList>?>?, listItemWriter: p_2.b_2) {
                    // A null outer list makes no c calls. Each inner list, null included, is
                    // passed to c together with UnitListWriter.
                    item?.forEach { listItemValue ->
                        listItemWriter.c(listItemValue, UnitListWriter)
                    }
                }

                object UnitListWriter : (List<SubtotalList>?, p_2.b_2) -> Unit {
                    override fun invoke(item: List<SubtotalList>?, listItemWriter: p_2.b_2) {
                        return writeList(item, listItemWriter)
                    }

                    /**
                     * A null inner list writes no items, the same as an empty one.
                     */
                    fun writeList(item: List<SubtotalList>?, listItemWriter: p_2.b_2) {
                        item?.forEach { listItemValue -> listItemWriter.e(listItemValue.marshaller()) }
                    }
                }
            }

            /**
             * Both lists are optional here. status holds one list per outer entry, each read by
             * ReadUnitList, and an outer entry can itself be null.
             */
            fun read(reader: o_2): ArticleGroup {
                return ArticleGroup(
                    media = reader.a("media", ArticleGroup.Readers.ReadSection),
                    status = reader.a("status", ArticleGroup.Readers.ReadUnitList)
                )
            }
        }
    }

    class Details(
        val badge: ArticleGroup,
        val tags: ReturnedArticleReceipts
    ) {
        object Readers {
            object ReadBadge : (o_2) -> ArticleGroup {
                override fun invoke(reader: o_2): ArticleGroup {
                    return ArticleGroup.read(reader)
                }
            }

            object ReadTag : (o_2) -> ReturnedArticleReceipts {
                override fun invoke(reader: o_2): ReturnedArticleReceipts {
                    return ReturnedArticleReceipts.read(reader)
                }
            }
        }

        companion object {
            /**
             * Both badge and tags are required, and a null from the reader for either throws at
             * !!.
             */
            fun read(reader: o_2): Details {
                return Details(
                    badge = reader.readObject("badge", Details.Readers.ReadBadge)!!,
                    tags = reader.readObject("tags", Details.Readers.ReadTag)!!
                )
            }
        }
    }

    class Purchase(
        val owner: Details,
        val avatar: PurchaseDate
    ) {
        object Readers {
            object ReadOwner : (o_2) -> Details {
                override fun invoke(reader: o_2): Details {
                    return Details.read(reader)
                }
            }

            object ReadAvatar : (o_2) -> PurchaseDate {
                override fun invoke(reader: o_2): PurchaseDate {
                    return PurchaseDate.read(reader)
                }
            }
        }

        companion object {
            /**
             * Both owner and avatar are required, and a null from the reader for either throws at
             * !!.
             */
            fun read(reader: o_2): Purchase {
                return Purchase(
                    owner = reader.readObject("owner", Purchase.Readers.ReadOwner)!!,
                    avatar = reader.readObject("avatar", Purchase.Readers.ReadAvatar)!!
                )
            }
        }
    }

    class InfoBox(
        val __typename: String
    ) {
        companion object {
            /**
             * Only __typename is read here.
             */
            fun read(reader: o_2): InfoBox {
                return InfoBox(
                    __typename = reader.read("__typename")
                )
            }
        }

        class Fragments(
            val media: Link?
        ) {
            object Readers {
                object ReadMedia : (o_2) -> Link {
                    override fun invoke(reader: o_2): Link {
                        return Link.read(reader)
                    }
                }
            }
        }
    }

    class ReturnedArticleReceipts(
        val additional: InfoBox,
        val addresses: List<ReturnedReceipt?>,
        val __typename: String
    ) {
        object Readers {
            object ReadComment : (o_2) -> InfoBox {
                override fun invoke(reader: o_2): InfoBox {
                    return InfoBox.read(reader)
                }
            }

            /**
             * Runs once per replyList entry, delegating to ReturnedReceipt.read through an object
             * reader.
             */
            object ReadReplyList : (o_2.b_2) -> ReturnedReceipt {
                override fun invoke(reader: o_2.b_2): ReturnedReceipt {
                    return reader.c(ParseReply)
                }

                object ParseReply : (o_2) -> ReturnedReceipt {
                    override fun invoke(reader: o_2): ReturnedReceipt {
                        return ReturnedReceipt.read(reader)
                    }
                }
            }
        }

        companion object {
            object ReplyListWriter : (List<ReturnedReceipt>?, p_2.b_2) -> Unit {
                override fun invoke(item: List<ReturnedReceipt>?, listItemWriter: p_2.b_2) {
                    return writeList(item, listItemWriter)
                }

                fun writeList(item: List<ReturnedReceipt>?, listItemWriter: p_2.b_2) {
                    item?.forEach { listItemValue -> listItemWriter.e(listItemValue.marshaller()) }
                }
            }

            /**
             * Keys differ from property names: additional is read from "comment" and addresses
             * from "replyList". Both are required, and a null from the reader for either throws at
             * !!.
             */
            fun read(reader: o_2): ReturnedArticleReceipts {
                return ReturnedArticleReceipts(
                    additional = reader.readObject("comment", ReturnedArticleReceipts.Readers.ReadComment)!!,
                    addresses = reader.a("replyList", ReturnedArticleReceipts.Readers.ReadReplyList)!!,
                    __typename = reader.read("__typename")
                )
            }
        }
    }

    class ResponseMapper : m_2 {
        /**
         * Entry point for parsing a whole response. The result is typed Any, so callers must cast
         * it to Data.
         */
        override fun a(responseReader: o_2): Any {
            return Data.read(responseReader)
        }
    }

    class Article(
        val __typename: String,
        val articleList: List<ArticleItem?>?
    ) {
        companion object {
            object ItemListWriter : (List<ArticleItem>?, p_2.b_2) -> Unit {
                override fun invoke(item: List<ArticleItem>?, listItemWriter: p_2.b_2) {
                    return writeList(item, listItemWriter)
                }

                fun writeList(item: List<ArticleItem>?, listItemWriter: p_2.b_2) {
                    item?.forEach { listItemValue -> listItemWriter.e(listItemValue.marshaller()) }
                }
            }

            /**
             * articleList is read from the "comments" key. It is nullable, so a missing list
             * yields null instead of an exception.
             */
            fun read(reader: o_2): Article {
                return Article(
                    __typename = reader.read("__typename"),
                    articleList = reader.a("comments", Article.Readers.ReadItem)
                )
            }
        }

        object Readers {
            object ReadItem : (o_2.b_2) -> ArticleItem {
                override fun invoke(reader: o_2.b_2): ArticleItem {
                    return reader.c(ParseItem)
                }

                object ParseItem : (o_2) -> ArticleItem {
                    override fun invoke(reader: o_2): ArticleItem {
                        return ArticleItem.read(reader)
                    }
                }
            }
        }
    }

    class PurchaseGroup(
        val profile: List<Purchase?>,
        val __typename: String
    ) {
        object Readers {
            /**
             * Runs once per articleGroups entry, delegating to Purchase.read through an object
             * reader.
             */
            object ReadProfile : (o_2.b_2) -> Purchase {
                override fun invoke(reader: o_2.b_2): Purchase {
                    return reader.c(ParseProfile)
                }

                object ParseProfile : (o_2) -> Purchase {
                    override fun invoke(reader: o_2): Purchase {
                        return Purchase.read(reader)
                    }
                }
            }
        }

        companion object {
            object ProfileListWriter : (List<Purchase>?, p_2.b_2) -> Unit {
                override fun invoke(item: List<Purchase>?, listItemWriter: p_2.b_2) {
                    return writeList(item, listItemWriter)
                }

                fun writeList(item: List<Purchase>?, listItemWriter: p_2.b_2) {
                    item?.forEach { listItemValue -> listItemWriter.e(listItemValue.marshaller()) }
                }
            }

            /**
             * The list comes from the "articleGroups" key, not "profile", so renaming the property
             * leaves the key unchanged. If the reader returns null for the list, !! throws, but
             * null entries inside it are kept.
             */
            fun read(reader: o_2): PurchaseGroup {
                return PurchaseGroup(
                    profile = reader.a("articleGroups", PurchaseGroup.Readers.ReadProfile)!!,
                    __typename = reader.read("__typename")
                )
            }
        }
    }

    class ReturnedReceipt(
        val __typename: String
    ) {
        class Fragments(
            val meta: Custom
        ) {
            object Readers {
                object ReadMeta : (o_2) -> Custom {
                    override fun invoke(reader: o_2): Custom {
                        return Custom.read(reader)
                    }
                }
            }
        }

        companion object {
            /**
             * Only __typename is read here.
             */
            fun read(reader: o_2): ReturnedReceipt {
                return ReturnedReceipt(
                    __typename = reader.read("__typename")
                )
            }
        }
    }

    class ArticleItem(
        val __typename: String
    ) {
        companion object {
            fun read(reader: o_2): ArticleItem {
                return ArticleItem(
                    __typename = reader.read("__typename")
                )
            }
        }
    }

    class PurchaseDate(
        val __typename: String
    ) {
        companion object {
            fun read(reader: o_2): PurchaseDate {
                return PurchaseDate(
                    __typename = reader.read("__typename")
                )
            }
        }
    }

    class SubtotalList(
        val __typename: String
    ) {
        companion object {
            fun read(reader: o_2): SubtotalList {
                return SubtotalList(
                    __typename = reader.read("__typename")
                )
            }
        }
    }
}
