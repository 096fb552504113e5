/*
 * Builds the server once in the constructor and keeps it in a final field, so each EmbededRedis
 * bean owns exactly one server, which its shutdown hook stops.
 */
package com.valrotra.MandatoryValidation.conf;

import java.io.IOException;

import jakarta.annotation.PreDestroy;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

import redis.embedded.RedisServer;

/**
 * Runs a Redis server inside the program for the length of one run, on the port that Spring Data
 * Redis connects to. It starts when the bean is created and stops on stopRedis() or, at the
 * latest, when the Spring context closes.
 */
@Component
public class EmbededRedis {
	private static final Logger	LOGGER	= LogManager.getLogger(EmbededRedis.class);
	
	private final RedisServer	redisServer;
	
	/**
	 * The port comes from spring.data.redis.port and falls back to 6379 when that property is
	 * missing.
	 */
	public EmbededRedis(@Value("${spring.data.redis.port:6379}") int redisPort) throws IOException {
		// Nothing is saved to disk, so a run never starts with the facts of an earlier one.
		redisServer = RedisServer.newRedisServer().port(redisPort).setting("save \"\"").build();
		// Starting here means the server is already running by the time the bean exists.
		redisServer.start();
		LOGGER.info("Embedded Redis started on port = {}", redisPort);
	}
	
	/**
	 * Stops the server; once stopped, a further call does nothing.
	 */
	@PreDestroy
	public void stopRedis() throws IOException {
		if (redisServer.isActive()) {
			// A later context can then start a new server on the same port.
			redisServer.stop();
			LOGGER.info("Embedded Redis stopped");
		}
	}
}
