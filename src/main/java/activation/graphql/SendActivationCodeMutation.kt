/*
 * Defines a GraphQL mutation that submits an activation code and turns the server's JSON reply
 * into typed Kotlin objects for the Apollo runtime. The constructor's code becomes the only
 * request variable: the variables object exposes it both as a map and through an input marshaller,
 * and the request composers send it along with the stored operation id and, when asked, the
 * minified document. Replies go through the parse overloads into SimpleOperationResponseParser,
 * which calls responseFieldMapper. Data then reads the sendActivationCode object, which reads its
 * scalars and hands each button to PrimaryButton or SecondaryButton and then on to the shared
 * button fragment. Each marshaller walks the same nested classes in the same field order to write
 * the values back out.
 */
package activation.graphql

import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.apollographql.apollo.api.Response
import okio.Buffer
import okio.BufferedSource
import app.content.SendActivationCodeResultButton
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
import de.braletix.app.data.graphql.type.OperationResult
import okio.ByteString

data class SendActivationCodeMutation(val code: String) :
    Mutation<SendActivationCodeMutation.Data, SendActivationCodeMutation.Data, Operation.Variables> {

    companion object {
    /**
     * Returned by operationId and handed to the request composer with this operation; it is fixed
     * text and is not computed from OPERATION_DOCUMENT here, so editing the document leaves it
     * unchanged.
     */
    const val OPERATION_ID: kotlin.String = "fcaffef33acd901dbaa25c9f01717e81dc88f2e991026b0b81eec31c8b7cb606"
    
    /**
     * Built once, when the companion is initialised: trimMargin strips each line up to its leading
     * '|', and minify then compacts the text. The alias iconType : iconTypeV2 is why the parser
     * reads the response key iconType while the schema field is iconTypeV2. Both buttons spread
     * the same fragment, which in turn spreads two more fragments on different result types.
     */
    private val OPERATION_DOCUMENT: kotlin.String = QueryDocumentMinifier.minify(
          """
      |mutation sendActivationCode(${'$'}code: String!) {
      |  sendActivationCode(code: ${'$'}code) {
      |    __typename
      |    iconType : iconTypeV2
      |    title
      |    message
      |    primaryButton {
      |      __typename
      |      ...sendActivationCodeResultButton
      |    }
      |    secondaryButton {
      |      __typename
      |      ...sendActivationCodeResultButton
      |    }
      |  }
      |}
      |fragment sendActivationCodeResultButton on SendActivationCodeResultButton {
      |  __typename
      |  ...sendActivationCodeResultAction
      |  ...link
      |}
      |fragment sendActivationCodeResultAction on SendActivationCodeResultAction {
      |  __typename
      |  text
      |  actionType
      |}
      |fragment link on Link {
      |  __typename
      |  title
      |  url
      |}""".trimMargin()
            )
    
    /**
     * Lives in the companion, so every instance returns this one OperationName object from name().
     */
    val OPERATION_NAME: OperationName = object : OperationName {
        override fun name(): kotlin.String = "sendActivationCode"
    }
    }  
    
    override fun operationId(): kotlin.String = OPERATION_ID
    
    override fun queryDocument(): kotlin.String = OPERATION_DOCUMENT
    
    /**
     * Main parse path. The ByteString overloads copy the bytes into a fresh okio Buffer and land
     * here, and the one-argument overloads supply ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<SendActivationCodeMutation.Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<SendActivationCodeMutation.Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource): Response<SendActivationCodeMutation.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString): Response<SendActivationCodeMutation.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * Passes autoPersist false and withQueryDocument true, so the full document text goes into the
     * body; the three-argument overload below lets callers choose both flags.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    override fun name(): OperationName = OPERATION_NAME

    override fun composeRequestBody(
      autoPersist: kotlin.Boolean,
      withQueryDocument: kotlin.Boolean,
      scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersist, withQueryDocument, scalarTypeAdapters)
    
    /**
     * Returns data unchanged, matching the two identical Data type arguments in the Mutation
     * declaration.
     */
    override fun wrapData(data: Data?): Data? = data
    
    /**
     * The response parser calls this with a reader positioned on the data object; Data.invoke does
     * the actual field reading.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

    /**
     * Built once per instance and marked Transient so it is left out of serialization. Both views
     * read the constructor's code, so the map and the marshalled input always carry the same
     * single entry under the key code.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
      override fun valueMap(): Map<kotlin.String, Any> = mutableMapOf<kotlin.String, Any>().apply {
          
          this["code"] = code
                      }
      
      // Writes the same value that valueMap exposes; code is a non-null String, which matches the
      // String! type of the variable in the document.
      override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        
          writer.writeString("code", code)
                    }
    }

    override fun variables(): Operation.Variables = variables
    
    /**
     * Root of the typed reply. Its only field is non-null, so a reply whose sendActivationCode is
     * null makes invoke throw through the !! below.
     */
    data class Data(
    
      val sendActivationCode: SendActivationCode
      
    ) : Operation.Data {
      
      override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        
          writer.writeObject(RESPONSE_FIELDS[0], sendActivationCode.marshaller())
              }
      
      companion object {
        /**
         * The argument map says the field's code argument comes from the variable named code,
         * which mirrors sendActivationCode(code: $code) in the document.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          
          ResponseField.forObject("sendActivationCode", "sendActivationCode", mapOf<kotlin.String, Any?>(
          "code" to mapOf<kotlin.String, Any?>(
          "kind" to "Variable", "variableName" to "code"
          )
          ), false, null)
          )
        
        /**
         * readObject passes a nested reader positioned on the sendActivationCode object to
         * SendActivationCode.invoke.
         */
        operator fun invoke(reader: ResponseReader): Data {
          val sendActivationCode = reader.readObject<SendActivationCode>(RESPONSE_FIELDS[0]) { reader ->
            SendActivationCode.invoke(reader)
            }!!
          
          return Data(
            sendActivationCode =
              sendActivationCode
            
          )
          }
      }
      
      }
    
    
    /**
     * Reply payload. title and iconType are required, while message and both buttons are nullable
     * and stay null when the reply leaves them out or sets them to null.
     */
    data class SendActivationCode(
    
      val __typename: kotlin.String,
      
      val iconType: OperationResult,
      
      val title: kotlin.String,
      
      val message: kotlin.String?,
      
      val primaryButton: PrimaryButton?,
      
      val secondaryButton: SecondaryButton?
      
    ) {
      
      /**
       * Writes fields by index into RESPONSE_FIELDS, in that array's order. Adding a field means
       * shifting every index here and in invoke.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          
          // The enum goes back out as its rawValue string, the reverse of the fromRawValue lookup
          // in invoke.
          writer.writeString(RESPONSE_FIELDS[1], iconType.rawValue)
          
        
          writer.writeString(RESPONSE_FIELDS[2], title)
          
        
          writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, message)
          
        
          writer.writeObject(RESPONSE_FIELDS[4], primaryButton?.marshaller())
          
        
          writer.writeObject(RESPONSE_FIELDS[5], secondaryButton?.marshaller())
                      }
      
      companion object {
        /**
         * Each entry gives the response key first and the schema name second; iconType is read
         * under its alias while the schema field is iconTypeV2. Only message, primaryButton and
         * secondaryButton are marked optional.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forEnum("iconType", "iconTypeV2", null, false, null),
        
          ResponseField.forString("title", "title", null, false, null),
        
          ResponseField.forCustomType("message", "message", null, true, CustomScalar.HTMLTEXT, null),
        
          ResponseField.forObject("primaryButton", "primaryButton", null, true, null),
        
          ResponseField.forObject("secondaryButton", "secondaryButton", null, true, null)
          )
        
        /**
         * Reads fields in array order. The required strings use !!, so a missing __typename,
         * iconTypeV2 or title ends the read with a NullPointerException.
         */
        operator fun invoke(reader: ResponseReader): SendActivationCode {
          val __typename = reader.readString(RESPONSE_FIELDS[0])!!
          
          val iconType = reader.readString(RESPONSE_FIELDS[1])!!
          // The raw string is kept only long enough to look up its OperationResult constant, which
          // is what the object stores.
          val iconTypeValue = OperationResult.fromRawValue(iconType)
          
          val title = reader.readString(RESPONSE_FIELDS[2])!!
          
          // Read through the adapter for the HTMLTEXT custom scalar and kept nullable, matching
          // the optional flag in RESPONSE_FIELDS.
          val message = reader.readCustomType<kotlin.String>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)
          
          // When the reply has null here, the button stays null.
          val primaryButton = reader.readObject<PrimaryButton>(RESPONSE_FIELDS[4]) { reader ->
            PrimaryButton.invoke(reader)
            }
          
          val secondaryButton = reader.readObject<SecondaryButton>(RESPONSE_FIELDS[5]) { reader ->
            SecondaryButton.invoke(reader)
            }
          
          return SendActivationCode(
            __typename = __typename,
            
            iconType = iconTypeValue,
            
            title = title,
            
            message = message,
            
            primaryButton = primaryButton,
            
            secondaryButton = secondaryButton
            
          )
          }
      }
      
      }
    
    /**
     * One button of the result. Its fragment data comes from the same reader as __typename,
     * because a fragment spread adds fields to this object rather than nesting a new one.
     */
    data class PrimaryButton(
    
      val __typename: kotlin.String,
      
      val fragments: Fragments
      
    ) {
      
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          
        
          // Fragment fields are written into the same object, after __typename, mirroring how
          // invoke reads them from the same reader.
          fragments.marshaller().marshal(writer)
                      }
      
      data class Fragments(
      
        val sendActivationCodeResultButton: SendActivationCodeResultButton
        
      ) {
        
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
          
            writer.writeFragment(sendActivationCodeResultButton.marshaller())
                      }
        
        companion object {
          
          /**
           * Single fragment entry keyed on __typename, which readFragment uses to read the
           * fragment's fields from the same object.
           */
          private val SENDACTIVATIONCODERESULTBUTTON: Array<ResponseField> = arrayOf(
              
              ResponseField.forFragment("__typename", "__typename", null)
              )
            
          operator fun invoke(reader: ResponseReader): Fragments {
            // The fragment is required here; a null from readFragment throws through !!.
            val sendActivationCodeResultButton = reader.readFragment<SendActivationCodeResultButton>(SENDACTIVATIONCODERESULTBUTTON[0]) { reader ->
              SendActivationCodeResultButton.map(reader)
                }!!
            return Fragments(
              sendActivationCodeResultButton = sendActivationCodeResultButton
            )
            
            }
        }
        
        }
      
      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          
          ResponseField.forString("__typename", "__typename", null, false, null),
        
          ResponseField.forString("__typename", "__typename", null, false, null)
          )
        
        /**
         * Reads __typename first, then passes the same reader to Fragments.invoke, so the fragment
         * fields come from this button's object.
         */
        operator fun invoke(reader: ResponseReader): PrimaryButton {
          val __typename = reader.readString(RESPONSE_FIELDS[0])!!
          
          val fragments = Fragments.invoke(reader)
          
          return PrimaryButton(
            __typename = __typename,
            
            fragments = fragments
            
          )
          }
      }
      
      }
    
    /**
     * Same shape and read path as PrimaryButton, filled from the secondaryButton field of the
     * reply.
     */
    data class SecondaryButton(
    
      val __typename: kotlin.String,
      
      val fragments: Fragments
      
    ) {
      
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          
        
          fragments.marshaller().marshal(writer)
                      }
      
      data class Fragments(
      
        val sendActivationCodeResultButton: SendActivationCodeResultButton
        
      ) {
        
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
          
            writer.writeFragment(sendActivationCodeResultButton.marshaller())
                      }
        
        companion object {
          
          private val SENDACTIVATIONCODERESULTBUTTON: Array<ResponseField> = arrayOf(
              
              ResponseField.forFragment("__typename", "__typename", null)
              )
            
          /**
           * The fragment is required; a null result throws through !!.
           */
          operator fun invoke(reader: ResponseReader): Fragments {
            val sendActivationCodeResultButton = reader.readFragment<SendActivationCodeResultButton>(SENDACTIVATIONCODERESULTBUTTON[0]) { reader ->
              SendActivationCodeResultButton.map(reader)
                }!!
            return Fragments(
              sendActivationCodeResultButton = sendActivationCodeResultButton
            )
            
            }
        }
        
        }
      
      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          
          ResponseField.forString("__typename", "__typename", null, false, null),
        
          ResponseField.forString("__typename", "__typename", null, false, null)
          )
        
        /**
         * Reads __typename, then reads the fragment from the same reader, exactly as PrimaryButton
         * does.
         */
        operator fun invoke(reader: ResponseReader): SecondaryButton {
          val __typename = reader.readString(RESPONSE_FIELDS[0])!!
          
          val fragments = Fragments.invoke(reader)
          
          return SecondaryButton(
            __typename = __typename,
            
            fragments = fragments
            
          )
          }
      }
      
      }
  }
