/*
 * Defines a GraphQL mutation for the Apollo client that sends a list of reward ids and turns the
 * reply into typed objects. The mutation holds the ids as its one variable and supplies the query
 * text, a constant operation id and request-body composers. Parsing starts at Data.map and goes
 * down through SendTorviRixRewardIds and StatusInfo. Each of these reads its values by position
 * from its own fields array. StatusInfo hands the same reader to Fragments, so the statusInfo
 * fragment is read from the same JSON object. The marshallers walk the same tree in the other
 * direction to write it out.
 */
package app.torvirix

import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.apollographql.apollo.api.Response
import okio.Buffer
import okio.BufferedSource
import app.content.StatusInfo as StatusInfoFragment
import app.reward.TorviRixRewardId
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import de.braletix.app.data.graphql.type.CustomScalar
import okio.ByteString

data class SendTorviRixRewardIdsMutation(
	val rewardIds: List<TorviRixRewardId>,
) : Mutation<SendTorviRixRewardIdsMutation.Data, SendTorviRixRewardIdsMutation.Data, Operation.Variables> {
	companion object {
		val operationName = object : OperationName {
			override fun name() = "sendTorviRixRewardIds"
		}

		/**
		 * The query is minified once, when the companion loads. The response names in it must
		 * match the ResponseField entries below, because the readers look up values by those
		 * names.
		 */
		private val document = QueryDocumentMinifier.minify("""
		|mutation sendTorviRixRewardIds(${'$'}rewardIds: [TorviRixRewardId!]!) {
		|  sendTorviRixRewardIds: sendTorviRixRewardIds(ids: ${'$'}rewardIds) {
		|    __typename
		|    cursor
		|    statusInfo {
		|      __typename
		|      ...statusInfo
		|    }
		|  }
		|}
		|fragment statusInfo on StatusInfo {
		|  __typename
		|  iconType
		|  title
		|  message
		|  primaryButton {
		|    __typename
		|    ...link
		|  }
		|  secondaryButton {
		|    __typename
		|    ...link
		|  }
		|}
		|fragment link on Link {
		|  __typename
		|  title
		|  url
		|}
		""".trimMargin())
	}

	/**
	 * The id is a constant and does not depend on rewardIds, so every instance of this mutation
	 * reports the same id.
	 */
	override fun operationId() = "a48d94e4ec90f62a4c0961cdb9291f29760d78c7b94d9c979c6c5b4629953066"
	override fun queryDocument() = document
	override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<SendTorviRixRewardIdsMutation.Data> =
		SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
	override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<SendTorviRixRewardIdsMutation.Data> =
		parse(Buffer().write(byteString), scalarTypeAdapters)
	override fun parse(source: BufferedSource): Response<SendTorviRixRewardIdsMutation.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
	override fun parse(byteString: ByteString): Response<SendTorviRixRewardIdsMutation.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
	/**
	 * Passes autoPersistQueries false and withQueryDocument true, so the body carries the full
	 * query text along with the variables.
	 */
	override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
		OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
	override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

	override fun name() = operationName

	override fun composeRequestBody(
		autoPersistQueries: Boolean,
		withQueryDocument: Boolean,
		scalarTypeAdapters: ScalarTypeAdapters,
	): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

	data class Data(
		val sendTorviRixRewardIds: SendTorviRixRewardIds,
	) : Operation.Data {
		companion object {
			/**
			 * The single entry binds the server argument ids to the variable rewardIds and marks
			 * the result object as non-nullable.
			 */
			private val fields = arrayOf(
				ResponseField.forObject(
					"sendTorviRixRewardIds",
					"sendTorviRixRewardIds",
					mapOf("ids" to mapOf("kind" to "Variable", "variableName" to "rewardIds")),
					false, null
				)
			)

			/**
			 * The !! makes a null sendTorviRixRewardIds throw a NullPointerException instead of
			 * building a Data with a missing value.
			 */
			fun map(reader: ResponseReader): Data {
				return Data(
					sendTorviRixRewardIds = reader.readObject(fields[0]) {
						SendTorviRixRewardIds.map(it)
					}!!
				)
			}
		}

		override fun marshaller(): ResponseFieldMarshaller {
			return ResponseFieldMarshaller {
				it.writeObject(fields[0], sendTorviRixRewardIds.marshaller())
			}
		}
	}

	data class SendTorviRixRewardIds(
		val __typename: String,
		val cursor: Any?,
		val statusInfo: StatusInfo,
	) {
		companion object {
			/**
			 * map and marshaller index this array by position, so the order matters: index 0 is
			 * __typename, 1 is cursor and 2 is statusInfo.
			 */
			private val fields = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forCustomType("cursor", "cursor", null, true, CustomScalar.STATUSCURSOR, null),
				ResponseField.forObject("statusInfo", "statusInfo", null, false, null)
			)

			/**
			 * cursor is the only nullable value here and is read through the STATUSCURSOR adapter
			 * without !!, so a missing cursor becomes null. A missing __typename or statusInfo
			 * throws.
			 */
			fun map(reader: ResponseReader): SendTorviRixRewardIds {
				return SendTorviRixRewardIds(
					__typename = reader.readString(fields[0])!!,
					cursor = reader.readCustomType<Any>(fields[1] as ResponseField.CustomTypeField),
					statusInfo = reader.readObject<StatusInfo>(fields[2]) {
						StatusInfo.map(it)
					}!!
				)
			}
		}

		fun marshaller(): ResponseFieldMarshaller {
			return ResponseFieldMarshaller {
				it.writeString(fields[0], __typename)
				it.writeCustom(fields[1] as ResponseField.CustomTypeField, cursor)
				it.writeObject(
					fields[2],
					statusInfo.marshaller()
				)
			}
		}
	}

	data class StatusInfo(
		val __typename: String,
		val fragments: Fragments,
	) {
		companion object {
			private val fields = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forString("__typename", "__typename", null, false, null)
			)

			/**
			 * Reads __typename, then passes the same reader to Fragments.map. The fragment's
			 * fields therefore come from this object, not from a nested one.
			 */
			fun map(reader: ResponseReader): StatusInfo {
				return StatusInfo(
					__typename = reader.readString(fields[0])!!,
					fragments = Fragments.map(reader)
				)
			}
		}

		/**
		 * The fragment marshaller writes into the same writer right after __typename, so its
		 * fields sit flat in this object.
		 */
		fun marshaller(): ResponseFieldMarshaller {
			return ResponseFieldMarshaller {
				it.writeString(fields[0], __typename)
				fragments.marshaller().marshal(it)
			}
		}

		data class Fragments(
			val statusInfo: StatusInfoFragment,
		) {
			companion object {
				// The fragment spread is read from the same object as its parent.
				private val fields = arrayOf(
					ResponseField.forFragment("__typename", "__typename", null)
				)

				/**
				 * The fragment is read through the __typename field and parsed by
				 * StatusInfoFragment.parse. The !! makes a null result throw.
				 */
				fun map(reader: ResponseReader): Fragments {
					return Fragments(
						statusInfo = reader.readFragment<StatusInfoFragment>(fields[0]) {
							StatusInfoFragment.parse(it)
						}!!
					)
				}
			}

			fun marshaller(): ResponseFieldMarshaller {
				return ResponseFieldMarshaller {
					it.writeFragment(statusInfo.marshaller())
				}
			}
		}
	}

	/**
	 * Returns data unchanged, because Data is both the parsed type and the wrapped type of this
	 * mutation.
	 */
	override fun wrapData(data: Data?) = data
	/**
	 * Apollo calls this mapper to start parsing. It delegates to Data.map, which is the root of
	 * the whole read chain.
	 */
	override fun responseFieldMapper() = object : ResponseFieldMapper<Data> {
		override fun map(responseReader: ResponseReader) = Data.map(responseReader)
	}

	// Created once per mutation and left out of equality and serialization.
	@Transient
	private val variables: Operation.Variables = object : Operation.Variables() {
		// Builds a fresh map on each call, with the single key rewardIds pointing at the
		// constructor list.
		override fun valueMap(): Map<String, Any?> = LinkedHashMap<String, Any?>().apply {
			put("rewardIds", rewardIds)
		}

		// Writes each id as a BONUSBOOKLETREWARDID custom scalar, keeping the order of rewardIds.
		override fun marshaller() = InputFieldMarshaller { writer ->
			writer.writeList("rewardIds") { listItemWriter ->
				rewardIds.forEach { value ->
					listItemWriter.writeCustom(CustomScalar.BONUSBOOKLETREWARDID, value)
				}
			}
		}
	}

	/**
	 * Returns the same Variables instance on every call. Its valueMap and marshaller read
	 * rewardIds each time they run.
	 */
	override fun variables() = variables
}
