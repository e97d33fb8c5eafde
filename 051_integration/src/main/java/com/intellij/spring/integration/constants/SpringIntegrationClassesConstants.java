/*
 * Collects the fully qualified names of Spring Integration, core Spring and third-party types as
 * string constants. Holding them as strings rather than class literals lets this interface compile
 * with none of those libraries on the classpath, and callers can compare or look up types by name.
 * Every field is implicitly public, static and final, and @NonNls marks each value as a code
 * identifier rather than user-visible text. Related names sit together in groups separated by
 * blank lines.
 */
package com.intellij.spring.integration.constants;

import org.jetbrains.annotations.NonNls;

public interface SpringIntegrationClassesConstants {
  /**
   * Channel types: the general message channel, its pollable and subscribable variants, and the
   * queue, priority and rendezvous implementations, plus channel resolution and interception.
   */
  @NonNls String MESSAGE_CHANNEL = "org.springframework.integration.MessageChannel";
  @NonNls String QUEUE_CHANNEL = "org.springframework.integration.channel.QueueChannel";
  @NonNls String POLLABLE_CHANNEL = "org.springframework.integration.core.PollableChannel";
  @NonNls String SUBSCRIBABLE_CHANNEL = "org.springframework.integration.core.SubscribableChannel";
  /**
   * The constant names say "QUEUE_CHANNEL" but the values are PriorityChannel and
   * RendezvousChannel, so compare against the string value rather than the constant's name.
   */
  @NonNls String PRIORITY_QUEUE_CHANNEL = "org.springframework.integration.channel.PriorityChannel";
  @NonNls String RENDEZVOUS_QUEUE_CHANNEL = "org.springframework.integration.channel.RendezvousChannel";
  @NonNls String CHANNEL_RESOLVER = "org.springframework.integration.support.channel.ChannelResolver";
  @NonNls String CHANNEL_INTERCEPTOR = "org.springframework.integration.channel.ChannelInterceptor";

  /**
   * The one annotation type in the list; the other values name classes or interfaces.
   */
  @NonNls String FILTER_ANNOTATION = "org.springframework.integration.annotation.Filter";

  /**
   * General support types: converters, message and group stores, scheduling, transactions,
   * selectors, error handling, metadata and collection filtering.
   */
  @NonNls String MESSAGE_CONVERTER = "org.springframework.integration.support.converter.MessageConverter";
  @NonNls String MESSAGE_STORE = "org.springframework.integration.store.MessageStore";
  @NonNls String MESSAGE_GROUP_STORE = "org.springframework.integration.store.MessageGroupStore";
  @NonNls String TASK_EXECUTOR = "org.springframework.core.task.TaskExecutor";
  @NonNls String TASK_SCHEDULER = "org.springframework.scheduling.TaskScheduler";
  @NonNls String TRIGGER = "org.springframework.scheduling.Trigger";
  @NonNls String TRANSACTION_ATTRIBUTE = "org.springframework.transaction.interceptor.TransactionAttribute";
  @NonNls String TRANSACTION_MANAGER = "org.springframework.transaction.PlatformTransactionManager";
  @NonNls String TRANSACTION_SYNCHRONIZATION_FACTORY = "org.springframework.integration.transaction.TransactionSynchronizationFactory";
  @NonNls String MESSAGE_SELECTOR = "org.springframework.integration.core.MessageSelector";
  /**
   * This is the JDK executor interface, distinct from Spring's TaskExecutor two lines up; both
   * names are kept because they are different types.
   */
  @NonNls String UTIL_TASK_EXECUTOR = "java.util.concurrent.Executor";
  @NonNls String ERROR_HANDLER = "org.springframework.util.ErrorHandler";
  /**
   * A feed-fetching type from a third-party package outside the Spring namespace.
   */
  @NonNls String FEED_FETCHER = "com.sun.syndication.fetcher.FeedFetcher";
  @NonNls String METADATA_STORE = "org.springframework.integration.store.MetadataStore";
  @NonNls String COLLECTION_FILTER = "org.springframework.integration.util.CollectionFilter";

  /**
   * File adapter types: resource pattern resolution, entry and file list filters, directory
   * scanning, locking and file name generation.
   */
  @NonNls String RESOURCE_PATTERN_RESOLVER = "org.springframework.core.io.support.ResourcePatternResolver";
  @NonNls String ENTRY_LIST_FILTER = "org.springframework.integration.file.entries.EntryListFilter";
  @NonNls String DIRECTORY_SCANNER = "org.springframework.integration.file.DirectoryScanner";
  @NonNls String FILE_LOCKER = "org.springframework.integration.file.locking.FileLocker";
  /**
   * FileLocker appears twice with the same simple name in two different packages, so a check
   * against only one of these strings will not match the other.
   */
  @NonNls String FILE_LOCKER_2_0 = "org.springframework.integration.file.FileLocker";
  @NonNls String FILE_LIST_FILTER = "org.springframework.integration.file.filters.FileListFilter";
  @NonNls String FILE_NAME_GENERATOR = "org.springframework.integration.file.FileNameGenerator";

  /**
   * HTTP support types: header mapping, client request factories, message converters and response
   * error handling.
   */
  @NonNls String HEADER_MAPPER = "org.springframework.integration.mapping.HeaderMapper";
  @NonNls String CLIENT_HTTP_REQUEST_FACTORY = "org.springframework.http.client.ClientHttpRequestFactory";
  @NonNls String HTTP_MESSAGE_CONVERTER = "org.springframework.http.converter.HttpMessageConverter";
  @NonNls String RESPONSE_ERROR_HANDLER = "org.springframework.web.client.ResponseErrorHandler";

  /**
   * Serialization and TCP connection types; the connection factory here shares its simple name
   * with the JMS, AMQP and RabbitMQ client connection factories below, so only the full string
   * tells them apart.
   */
  @NonNls String SPRING_SERIALIZER = "org.springframework.core.serializer.Serializer";
  @NonNls String SPRING_DESERIALIZER = "org.springframework.core.serializer.Deserializer";
  @NonNls String INTERCEPTOR_FACTORY_CHAIN = "org.springframework.integration.ip.tcp.connection.TcpConnectionInterceptorFactoryChain";
  @NonNls String TCP_CONNECTION_FACTORY = "org.springframework.integration.ip.tcp.connection.ConnectionFactory";
  /**
   * Despite the constant's name, the value is the abstract server-side connection factory class,
   * not a generic abstract connection factory.
   */
  @NonNls String TCP_ABSTRACT_CONNECTION_FACTORY = "org.springframework.integration.ip.tcp.connection.AbstractServerConnectionFactory";


  /**
   * JDBC types, mixing Spring Integration's parameter source factories with core Spring JDBC
   * interfaces and the standard javax.sql data source.
   */
  @NonNls String SQL_PARAMETER_SOURCE_FACTORY = "org.springframework.integration.jdbc.SqlParameterSourceFactory";
  @NonNls String SQL_PARAMETER_SOURCE = "org.springframework.jdbc.core.namedparam.SqlParameterSource";
  @NonNls String ROW_MAPPER = "org.springframework.jdbc.core.RowMapper";
  @NonNls String DATASOURCE = "javax.sql.DataSource";
  @NonNls String JDBC_OPERATIONS = "org.springframework.jdbc.core.JdbcOperations";
  @NonNls String LOB_HANDLER = "org.springframework.jdbc.support.lob.LobHandler";
  /**
   * The concatenation of two literals is still a compile-time constant, so this field can be used
   * wherever a constant expression is required, just like the single-literal fields.
   */
  @NonNls String JDBC_EXPRESSION_EVALUATING_PARAMETER_SOURCE_FACTORY = "org.springframework.integration.jdbc." +
                                                                                    "ExpressionEvaluatingSqlParameterSourceFactory";

  /**
   * JMS types: the standard javax.jms interfaces followed by Spring's JMS support and Spring
   * Integration's JMS header mapper.
   */
  @NonNls String JMS_CONNECTION_FACTORY = "javax.jms.ConnectionFactory";
  @NonNls String JMS_DESTINATION_RESOLVER = "org.springframework.jms.support.destination.DestinationResolver";
  /**
   * Same simple name as MESSAGE_CONVERTER and AMQP_MESSAGE_CONVERTER, but in the Spring JMS
   * package.
   */
  @NonNls String JMS_MESSAGE_CONVERTER = "org.springframework.jms.support.converter.MessageConverter";
  @NonNls String JMS_QUEUE = "javax.jms.Queue";
  @NonNls String JMS_TOPIC = "javax.jms.Topic";
  @NonNls String JMS_DESTINATION = "javax.jms.Destination";
  @NonNls String JMS_HEADER_MAPPER = "org.springframework.integration.jms.JmsHeaderMapper";
  @NonNls String JMS_TEMPLATE = "org.springframework.jms.core.JmsTemplate";
  /**
   * Shares the simple name AbstractMessageListenerContainer with AMQP_LISTENER_CONTAINER, but
   * lives in the JMS listener package.
   */
  @NonNls String JMS_MESSAGE_LISTENER_CONTAINER = "org.springframework.jms.listener.AbstractMessageListenerContainer";

  /**
   * Mail types: the javax.mail authenticator and session, Spring's mail sender, and the search
   * term strategy from the mail adapter.
   */
  @NonNls String MAIL_AUTHENTICATOR = "javax.mail.Authenticator";
  @NonNls String MAIL_SENDER = "org.springframework.mail.MailSender";
  @NonNls String MAIL_SESSION = "javax.mail.Session";
  @NonNls String MAIL_SEARCH_TERM_STRATEGY = "org.springframework.integration.mail.SearchTermStrategy";

  /**
   * Remoting, security, SFTP and Twitter types; the SFTP value is a concrete default session
   * factory class rather than an interface.
   */
  @NonNls String REMOTE_INVOCATION_EXECUTOR = "org.springframework.remoting.support.RemoteInvocationExecutor";

  @NonNls String SECURITY_AUTHENTICATION_MANAGER = "org.springframework.security.authentication.AuthenticationManager";
  @NonNls String SECURITY_ACCESS_DECISION_MANAGER = "org.springframework.security.access.AccessDecisionManager";
  @NonNls String SFTP_SESSION_FACTORY = "org.springframework.integration.sftp.session.DefaultSftpSessionFactory";
  @NonNls String TWITTER_OPERATIONS = "org.springframework.integration.twitter.core.TwitterOperations";
  @NonNls String TWITTER_SPRING_SOCIAL_API = "org.springframework.social.twitter.api.Twitter";

  /**
   * XML marshalling, result, validation, source and XSLT types used by the XML adapter, including
   * the standard javax.xml.transform Templates interface.
   */
  @NonNls String OXM_MARSHALLER = "org.springframework.oxm.Marshaller";
  @NonNls String OXM_UNMARSHALLER = "org.springframework.oxm.Unmarshaller";
  @NonNls String XML_RESULT_FACTORY = "org.springframework.integration.xml.result.ResultFactory";
  @NonNls String XML_RESULT_TRANSFORMER = "org.springframework.integration.xml.transformer.ResultTransformer";
  @NonNls String XML_VALIDATOR = "org.springframework.xml.validation.XmlValidator";
  @NonNls String XML_SOURCE_FACTORY = "org.springframework.integration.xml.source.SourceFactory";
  @NonNls String XSLT_TEMPLATES = "javax.xml.transform.Templates";

  /**
   * XPath types: expressions and node mappers from Spring XML, the integration payload converter
   * and the standard DOM builder factory.
   */
  @NonNls String XPATH_EXPRESSION = "org.springframework.xml.xpath.XPathExpression";
  @NonNls String XPATH_NODE_MAPPER = "org.springframework.xml.xpath.NodeMapper";
  @NonNls String XPATH_PAYLOAD_CONVERTER = "org.springframework.integration.xml.XmlPayloadConverter";
  @NonNls String DOCUMENT_BUILDER_FACTORY = "javax.xml.parsers.DocumentBuilderFactory";

  /**
   * XMPP types: a third-party connection class plus Spring Integration's XMPP header mapper.
   */
  @NonNls String XMPP_CONNECTION = "org.jivesoftware.smack.XMPPConnection";
  @NonNls String XMPP_HEADER_MAPPER = "org.springframework.integration.xmpp.support.XmppHeaderMapper";

  /**
   * Expression source and the abstract base class for polling endpoints.
   */
  @NonNls String EXPRESSION_SOURCE = "org.springframework.integration.expression.ExpressionSource";
  @NonNls String POLLER_ENDPOINT = "org.springframework.integration.endpoint.AbstractPollingEndpoint";

  /**
   * Spring Web Services client types: senders, message factories, destination providers,
   * extractors, callbacks, fault resolvers and interceptors.
   */
  @NonNls String WS_MESSAGE_SENDER = "org.springframework.ws.transport.WebServiceMessageSender";
  @NonNls String WS_MESSAGE_FACTORY = "org.springframework.ws.WebServiceMessageFactory";
  @NonNls String WS_DESTINATION_PROVIDER = "org.springframework.ws.client.support.destination.DestinationProvider";
  @NonNls String WS_SOURCE_EXTRACTOR = "org.springframework.ws.client.core.SourceExtractor";
  @NonNls String WS_MESSAGE_CALLBACK = "org.springframework.ws.client.core.WebServiceMessageCallback";
  @NonNls String WS_FAULT_MESSAGE_RESOLVER = "org.springframework.ws.client.core.FaultMessageResolver";
  @NonNls String WS_CLIENT_INTERCEPTOR = "org.springframework.ws.client.support.interceptor.ClientInterceptor";

  /**
   * AMQP types from Spring AMQP: converters, connection factory, listener containers, the five
   * exchange kinds, admin, template, queue and the base exchange type.
   */
  @NonNls String AMQP_MESSAGE_CONVERTER = "org.springframework.amqp.support.converter.MessageConverter";
  @NonNls String AMQP_CONNECTION_FACTORY = "org.springframework.amqp.rabbit.connection.ConnectionFactory";
  @NonNls String  AMQP_MESSAGE_PROPERTIES_CONVERTER = "org.springframework.amqp.rabbit.support.MessagePropertiesConverter";
  @NonNls String AMQP_LISTENER_CONTAINER = "org.springframework.amqp.rabbit.listener.AbstractMessageListenerContainer";
  @NonNls String AMQP_SIMPLE_LISTENER_CONTAINER = "org.springframework.amqp.rabbit.listener.SimpleMessageListenerContainer";
  @NonNls String AMQP_FANOUT_EXCHANGE = "org.springframework.amqp.core.FanoutExchange";
  @NonNls String AMQP_DIRECT_EXCHANGE = "org.springframework.amqp.core.DirectExchange";
  @NonNls String AMQP_TOPIC_EXCHANGE = "org.springframework.amqp.core.TopicExchange";
  @NonNls String AMQP_HEADERS_EXCHANGE = "org.springframework.amqp.core.HeadersExchange";
  @NonNls String AMQP_FEDERATED_EXCHANGE = "org.springframework.amqp.core.FederatedExchange";
  @NonNls String AMQP_ADMIN = "org.springframework.amqp.core.AmqpAdmin";
  @NonNls String AMQP_TEMPLATE = "org.springframework.amqp.core.AmqpTemplate";
  @NonNls String AMQP_QUEUE = "org.springframework.amqp.core.Queue";
  @NonNls String AMQP_EXCHANGE = "org.springframework.amqp.core.Exchange";

  /**
   * GemFire cache region and continuous query listener container, then Redis connection factory,
   * serializer and template.
   */
  @NonNls String GEMFIRE_REGION = "com.gemstone.gemfire.cache.Region";
  @NonNls String GEMFIRE_LISTENER_CONTAINER = "org.springframework.data.gemfire.listener.ContinuousQueryListenerContainer";

  @NonNls String REDIS_CONNECTION_FACTORY = "org.springframework.data.redis.connection.RedisConnectionFactory";
  @NonNls String REDIS_SERIALIZER = "org.springframework.data.redis.serializer.RedisSerializer";
  @NonNls String REDIS_TEMPLATE = "org.springframework.data.redis.core.RedisTemplate";

  /**
   * Application events, then JPA: the standard javax.persistence interfaces followed by Spring
   * Integration's JPA operations and parameter source types.
   */
  @NonNls String APPLICATION_EVENT = "org.springframework.context.ApplicationEvent";
  @NonNls String JPA_ENTITY_MANAGER_FACTORY = "javax.persistence.EntityManagerFactory";
  @NonNls String JPA_ENTITY_MANAGER = "javax.persistence.EntityManager";
  @NonNls String JPA_OPERATIONS = "org.springframework.integration.jpa.core.JpaOperations";
  @NonNls String JPA_PARAMETER_SOURCE_FACTORY = "org.springframework.integration.jpa.JPAQLParameterSourceFactory";
  @NonNls String JPA_PARAMETER_SOURCE = "org.springframework.integration.jpa.core.JpaQLParameterSource";

  /**
   * TCP connection support types for SSL context, socket and socket factory configuration.
   */
  @NonNls String IP_TCP_SSL_CONTEXT_SUPPORT = "org.springframework.integration.ip.tcp.connection.support.TcpSSLContextSupport";
  @NonNls String IP_TCP_SOCKET_SUPPORT = "org.springframework.integration.ip.tcp.connection.support.TcpSocketSupport";
  @NonNls String IP_TCP_SOCKET_FACTORY_SUPPORT = "org.springframework.integration.ip.tcp.connection.support.TcpSocketFactorySupport";

  /**
   * MongoDB types from Spring Data: database factory, template and converter.
   */
  @NonNls String MONGODB_FACTORY = "org.springframework.data.mongodb.MongoDbFactory";
  @NonNls String MONGODB_TEMPLATE = "org.springframework.data.mongodb.core.MongoTemplate";
  @NonNls String MONGODB_CONVERTER = "org.springframework.data.mongodb.core.convert.MongoConverter";

  /**
   * RabbitMQ-specific classes: Spring's Rabbit admin, template and caching connection factory, and
   * the RabbitMQ client library's own connection factory, which differs from the Spring AMQP one
   * above.
   */
  @NonNls String RABBIT_ADMIN = "org.springframework.amqp.rabbit.core.RabbitAdmin";
  @NonNls String RABBIT_TEMPLATE = "org.springframework.amqp.rabbit.core.RabbitTemplate";
  @NonNls String RABBIT_CACHING_CONNECTION_FACTORY = "org.springframework.amqp.rabbit.connection.CachingConnectionFactory";
  @NonNls String RABBIT_MQ_CLIENT_CONNECTION_FACTORY = "com.rabbitmq.client.ConnectionFactory";
}
