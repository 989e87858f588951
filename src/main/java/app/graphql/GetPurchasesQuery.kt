package app.graphql

import content.Custom
import app.content.Link
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * Response model of the purchases query. Each type builds itself in its companion read from an ResponseReader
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
            object ReadLink : (ResponseReader.b_2) -> PurchaseGroup {
                override fun invoke(reader: ResponseReader.b_2): PurchaseGroup {
                    return reader.readInt(ParseLink)
                }

                object ParseLink : (ResponseReader) -> PurchaseGroup {
                    override fun invoke(reader: ResponseReader): PurchaseGroup {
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
            object LinkListWriter : (List<PurchaseGroup>?, ResponseWriter.b_2) -> Unit {
                override fun invoke(item: List<PurchaseGroup>?, listItemWriter: ResponseWriter.b_2) {
                    return writeList(item, listItemWriter)
                }

                /**
                 * A null list makes no e calls, so it writes the same as an empty list.
                 */
                fun writeList(item: List<PurchaseGroup>?, listItemWriter: ResponseWriter.b_2) {
                    item?.forEach { listItemValue -> listItemWriter.writeObject(listItemValue.marshaller()) }
                }
            }

            /**
             * title is required and throws at !! if the reader returns null for it. Null entries
             * inside the list are allowed.
             */
            fun read(reader: ResponseReader): Data {
                return Data(
                    title = reader.readDouble("title", Data.Readers.ReadLink)!!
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
            object ReadSection : (ResponseReader.b_2) -> Article {
                override fun invoke(reader: ResponseReader.b_2): Article {
                    return reader.readInt(ParseSection)
                }

                object ParseSection : (ResponseReader) -> Article {
                    override fun invoke(reader: ResponseReader): Article {
                        return Article.read(reader)
                    }
                }
            }

            // Reads one inner list; every item of it must be present.
            object ReadUnitList : (ResponseReader.b_2) -> List<SubtotalList> {
                override fun invoke(reader: ResponseReader.b_2): List<SubtotalList> {
                    // Example: an inner list [a, b] gives two SubtotalList items, [] gives an
                    // empty list, and [a, null] throws at !!.
                    return reader.readDouble(ReadUnit).map { listItem -> listItem!! }
                }

                object ReadUnit : (ResponseReader.b_2) -> SubtotalList {
                    override fun invoke(reader: ResponseReader.b_2): SubtotalList {
                        return reader.readInt(ParseUnit)
                    }

                    object ParseUnit : (ResponseReader) -> SubtotalList {
                        override fun invoke(reader: ResponseReader): SubtotalList {
                            return SubtotalList.read(reader)
                        }
                    }
                }
            }
        }

        companion object {
            object SectionListWriter : (List<Article>?, ResponseWriter.b_2) -> Unit {
                override fun invoke(item: List<Article>?, listItemWriter: ResponseWriter.b_2) {
                    return writeList(item, listItemWriter)
                }

                fun writeList(item: List<Article>?, listItemWriter: ResponseWriter.b_2) {
                    item?.forEach { listItemValue -> listItemWriter.writeObject(listItemValue.marshaller()) }
                }
            }

            // Writes each inner list through the nested list writer below.
            object NestedUnitListWriter : (List<List<SubtotalList>?>?, ResponseWriter.b_2) -> Unit {
                override fun invoke(
                    item: List<List<SubtotalList>?>?,
                    listItemWriter: ResponseWriter.b_2
                ) {
                    return writeNestedList(item, listItemWriter)
                }

                fun writeNestedList(item: List<List<SubtotalList>?>?, listItemWriter: ResponseWriter.b_2) {
                    // A null outer list makes no c calls. Each inner list, null included, is
                    // passed to c together with UnitListWriter.
                    item?.forEach { listItemValue ->
                        listItemWriter.writeList(listItemValue, UnitListWriter)
                    }
                }

                object UnitListWriter : (List<SubtotalList>?, ResponseWriter.b_2) -> Unit {
                    override fun invoke(item: List<SubtotalList>?, listItemWriter: ResponseWriter.b_2) {
                        return writeList(item, listItemWriter)
                    }

                    /**
                     * A null inner list writes no items, the same as an empty one.
                     */
                    fun writeList(item: List<SubtotalList>?, listItemWriter: ResponseWriter.b_2) {
                        item?.forEach { listItemValue -> listItemWriter.writeObject(listItemValue.marshaller()) }
                    }
                }
            }

            /**
             * Both lists are optional here. status holds one list per outer entry, each read by
             * ReadUnitList, and an outer entry can itself be null.
             */
            fun read(reader: ResponseReader): ArticleGroup {
                return ArticleGroup(
                    media = reader.readDouble("media", ArticleGroup.Readers.ReadSection),
                    status = reader.readDouble("status", ArticleGroup.Readers.ReadUnitList)
                )
            }
        }
    }

    class Details(
        val badge: ArticleGroup,
        val tags: ReturnedArticleReceipts
    ) {
        object Readers {
            object ReadBadge : (ResponseReader) -> ArticleGroup {
                override fun invoke(reader: ResponseReader): ArticleGroup {
                    return ArticleGroup.read(reader)
                }
            }

            object ReadTag : (ResponseReader) -> ReturnedArticleReceipts {
                override fun invoke(reader: ResponseReader): ReturnedArticleReceipts {
                    return ReturnedArticleReceipts.read(reader)
                }
            }
        }

        companion object {
            /**
             * Both badge and tags are required, and a null from the reader for either throws at
             * !!.
             */
            fun read(reader: ResponseReader): Details {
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
            object ReadOwner : (ResponseReader) -> Details {
                override fun invoke(reader: ResponseReader): Details {
                    return Details.read(reader)
                }
            }

            object ReadAvatar : (ResponseReader) -> PurchaseDate {
                override fun invoke(reader: ResponseReader): PurchaseDate {
                    return PurchaseDate.read(reader)
                }
            }
        }

        companion object {
            /**
             * Both owner and avatar are required, and a null from the reader for either throws at
             * !!.
             */
            fun read(reader: ResponseReader): Purchase {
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
            fun read(reader: ResponseReader): InfoBox {
                return InfoBox(
                    __typename = reader.read("__typename")
                )
            }
        }

        class Fragments(
            val media: Link?
        ) {
            object Readers {
                object ReadMedia : (ResponseReader) -> Link {
                    override fun invoke(reader: ResponseReader): Link {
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
            object ReadComment : (ResponseReader) -> InfoBox {
                override fun invoke(reader: ResponseReader): InfoBox {
                    return InfoBox.read(reader)
                }
            }

            /**
             * Runs once per replyList entry, delegating to ReturnedReceipt.read through an object
             * reader.
             */
            object ReadReplyList : (ResponseReader.b_2) -> ReturnedReceipt {
                override fun invoke(reader: ResponseReader.b_2): ReturnedReceipt {
                    return reader.readInt(ParseReply)
                }

                object ParseReply : (ResponseReader) -> ReturnedReceipt {
                    override fun invoke(reader: ResponseReader): ReturnedReceipt {
                        return ReturnedReceipt.read(reader)
                    }
                }
            }
        }

        companion object {
            object ReplyListWriter : (List<ReturnedReceipt>?, ResponseWriter.b_2) -> Unit {
                override fun invoke(item: List<ReturnedReceipt>?, listItemWriter: ResponseWriter.b_2) {
                    return writeList(item, listItemWriter)
                }

                fun writeList(item: List<ReturnedReceipt>?, listItemWriter: ResponseWriter.b_2) {
                    item?.forEach { listItemValue -> listItemWriter.writeObject(listItemValue.marshaller()) }
                }
            }

            /**
             * Keys differ from property names: additional is read from "comment" and addresses
             * from "replyList". Both are required, and a null from the reader for either throws at
             * !!.
             */
            fun read(reader: ResponseReader): ReturnedArticleReceipts {
                return ReturnedArticleReceipts(
                    additional = reader.readObject("comment", ReturnedArticleReceipts.Readers.ReadComment)!!,
                    addresses = reader.readDouble("replyList", ReturnedArticleReceipts.Readers.ReadReplyList)!!,
                    __typename = reader.read("__typename")
                )
            }
        }
    }

    class ResponseMapper : ResponseFieldMapper {
        /**
         * Entry point for parsing a whole response. The result is typed Any, so callers must cast
         * it to Data.
         */
        override fun map(responseReader: ResponseReader): Any {
            return Data.read(responseReader)
        }
    }

    class Article(
        val __typename: String,
        val articleList: List<ArticleItem?>?
    ) {
        companion object {
            object ItemListWriter : (List<ArticleItem>?, ResponseWriter.b_2) -> Unit {
                override fun invoke(item: List<ArticleItem>?, listItemWriter: ResponseWriter.b_2) {
                    return writeList(item, listItemWriter)
                }

                fun writeList(item: List<ArticleItem>?, listItemWriter: ResponseWriter.b_2) {
                    item?.forEach { listItemValue -> listItemWriter.writeObject(listItemValue.marshaller()) }
                }
            }

            /**
             * articleList is read from the "comments" key. It is nullable, so a missing list
             * yields null instead of an exception.
             */
            fun read(reader: ResponseReader): Article {
                return Article(
                    __typename = reader.read("__typename"),
                    articleList = reader.readDouble("comments", Article.Readers.ReadItem)
                )
            }
        }

        object Readers {
            object ReadItem : (ResponseReader.b_2) -> ArticleItem {
                override fun invoke(reader: ResponseReader.b_2): ArticleItem {
                    return reader.readInt(ParseItem)
                }

                object ParseItem : (ResponseReader) -> ArticleItem {
                    override fun invoke(reader: ResponseReader): ArticleItem {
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
            object ReadProfile : (ResponseReader.b_2) -> Purchase {
                override fun invoke(reader: ResponseReader.b_2): Purchase {
                    return reader.readInt(ParseProfile)
                }

                object ParseProfile : (ResponseReader) -> Purchase {
                    override fun invoke(reader: ResponseReader): Purchase {
                        return Purchase.read(reader)
                    }
                }
            }
        }

        companion object {
            object ProfileListWriter : (List<Purchase>?, ResponseWriter.b_2) -> Unit {
                override fun invoke(item: List<Purchase>?, listItemWriter: ResponseWriter.b_2) {
                    return writeList(item, listItemWriter)
                }

                fun writeList(item: List<Purchase>?, listItemWriter: ResponseWriter.b_2) {
                    item?.forEach { listItemValue -> listItemWriter.writeObject(listItemValue.marshaller()) }
                }
            }

            /**
             * The list comes from the "articleGroups" key, not "profile", so renaming the property
             * leaves the key unchanged. If the reader returns null for the list, !! throws, but
             * null entries inside it are kept.
             */
            fun read(reader: ResponseReader): PurchaseGroup {
                return PurchaseGroup(
                    profile = reader.readDouble("articleGroups", PurchaseGroup.Readers.ReadProfile)!!,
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
                object ReadMeta : (ResponseReader) -> Custom {
                    override fun invoke(reader: ResponseReader): Custom {
                        return Custom.read(reader)
                    }
                }
            }
        }

        companion object {
            /**
             * Only __typename is read here.
             */
            fun read(reader: ResponseReader): ReturnedReceipt {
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
            fun read(reader: ResponseReader): ArticleItem {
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
            fun read(reader: ResponseReader): PurchaseDate {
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
            fun read(reader: ResponseReader): SubtotalList {
                return SubtotalList(
                    __typename = reader.read("__typename")
                )
            }
        }
    }
}
