/*
 * Declares what a message handler must supply: setup and teardown, metadata, credential-based or
 * plain authorization, grammar checks and validation for requests and responses, incoming and
 * outgoing translation, producing a response, and commit. It also defines the three checked
 * exceptions these methods throw to tell a refusal, a processing failure and an unavailable
 * handler apart. The interface itself fixes no order in which callers must invoke these steps.
 */
package org.rensatia.hl7.core;

public interface GenericHandler
{

	public void init() throws OutOfServiceException;

	public void destroy();

	public MetaData getMetaData();

	public void respond(Request request, Response response)
			throws OutOfServiceException, ProcessingException;

	public void authorize(Request request, String username, String password,
			String remotePartyPrinciple) throws NotAuthorizedException,
			OutOfServiceException, ProcessingException;

	public void authorize(Request request) throws NotAuthorizedException,
			OutOfServiceException, ProcessingException;

	public void checkGrammar(Request request) throws Grammar.ValidateException;

	public void checkGrammar(Response response) throws Grammar.ValidateException;

	public Validation validate(Request request) throws OutOfServiceException,
			ProcessingException;

	public Validation validate(Response response) throws OutOfServiceException,
			ProcessingException;

	public void commit(Request request, boolean commited)
			throws OutOfServiceException, ProcessingException;

	public void translateIncoming(Request request);

	public void translateIncoming(Response repsonse);

	public void translateOutgoing(Request request);

	public void translateOutgoing(Response repsonse);

	/**
	 * Only a message constructor is given, so a refusal always carries text and never a cause.
	 */
	static class NotAuthorizedException extends Exception
	{
		public NotAuthorizedException(String message)
		{
			super(message);
		}
	}

	static class ProcessingException extends Exception
	{
		public ProcessingException()
		{
			super();
		}

		public ProcessingException(String message)
		{
			super(message);
		}

		/**
		 * A bare cause gets a fixed message that marks the failure as a processing problem.
		 */
		public ProcessingException(Throwable thrown)
		{
			super("Unable to respond: handler had problem completing request",
					thrown);
		}

		public ProcessingException(String message, Throwable thrown)
		{
			super(message, thrown);
		}
	}

	static class OutOfServiceException extends Exception
	{
		public OutOfServiceException()
		{
			super();
		}

		public OutOfServiceException(String message)
		{
			super(message);
		}

		/**
		 * A bare cause gets a fixed message that marks the handler as out of service, which sets
		 * it apart from a ProcessingException.
		 */
		public OutOfServiceException(Throwable thrown)
		{
			super("Unable to respond: handler out of service", thrown);
		}

		public OutOfServiceException(String message, Throwable thrown)
		{
			super(message, thrown);
		}
	}
}
