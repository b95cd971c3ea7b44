package com.quanora.aurora.entity.manager;

import com.mysql.jdbc.exceptions.jdbc4.CommunicationsException;

import org.apache.log4j.Logger;
import org.eclipse.persistence.config.SessionCustomizer;
import org.eclipse.persistence.exceptions.DatabaseException;
import org.eclipse.persistence.exceptions.ExceptionHandler;
import org.eclipse.persistence.queries.ReadQuery;
import org.eclipse.persistence.sessions.JNDIConnector;
import org.eclipse.persistence.sessions.Session;

/**
 * EclipseLink customizer. It sets the JNDI lookup type for external data sources and installs a
 * handler for lost connections.
 */
public class OnsetSessionCustomizer implements SessionCustomizer {
	
	private Logger logger = Logger.getLogger(OnsetSessionCustomizer.class);

	@Override
	public void customize(Session session) throws Exception {

		// Only use the string lookup type when using external datasource
		if (EntityManagerHelper.isUsingExternalJndiDataSource()) {

			JNDIConnector connector = (JNDIConnector)session.getLogin().getConnector();
			connector.setLookupType(JNDIConnector.STRING_LOOKUP);

		}

		// A DatabaseException with a CommunicationsException anywhere in its cause chain
		// reconnects. A read query is rerun and its result returned. Any other query is rethrown
		// without being rerun, so writes are not repeated. Everything else is rethrown.
		session.setExceptionHandler(new ExceptionHandler() {
			@Override
			public Object handleException(RuntimeException exception) {
				logger.info("containsCommunicationException = "+containsCommunicationsException(exception));
				if (exception instanceof DatabaseException) {
					logger.info("DatabaseException = true");
					DatabaseException de = (DatabaseException)exception;
					if (containsCommunicationsException(de)) {
						de.getAccessor().reestablishConnection(de.getSession());
						if (de.getQuery() instanceof ReadQuery) {
							return de.getSession().executeQuery(de.getQuery());
						} else {
							throw exception;
						}
					} else { throw exception; }
				} else { throw exception; }		
			}
		});
		
	}
	
	/**
	 * Walks the cause chain recursively until a CommunicationsException or a null cause.
	 */
	private boolean containsCommunicationsException(Throwable throwable) {
		if (throwable instanceof CommunicationsException) {
			return true;
			} else if (throwable.getCause() != null) {
			return containsCommunicationsException(throwable.getCause());
			} else { return false; }
	}


}
